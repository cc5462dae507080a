package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Stand-in for the support library's ActionBarDrawerToggle under its shortened name: once a() has
 * run, the toolbar's navigation button opens the drawer when closed and closes it when open.
 * a(View), b(View) and a(View, float) are the opened, closed and slide callbacks.
 */
public class b {

    private final DrawerLayout layout;
    private final Toolbar toolbar;

    public b(Activity activity, DrawerLayout layout, Toolbar toolbar, int openRes, int closeRes) {
        this.layout = layout;
        this.toolbar = toolbar;
    }

    public void a(View drawerView) {}
    public void b(View drawerView) {}
    public void a(View drawerView, float slideOffset) {}

    public void a() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(v -> {
            if (layout.isDrawerOpen()) {
                layout.i(layout.getDrawer());
            } else {
                layout.openDrawer();
            }
        });
    }
}
