/*
 * The drawer callbacks do nothing and openRes and closeRes go unused, unlike the library's toggle,
 * which animates its icon.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Stand-in for the support library's ActionBarDrawerToggle: once syncState() has run, the
 * toolbar's navigation button opens the drawer when closed and closes it when open.
 */
public class ActionBarDrawerToggle {

    private final DrawerLayout layout;
    private final Toolbar toolbar;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout layout, Toolbar toolbar, int openRes, int closeRes) {
        this.layout = layout;
        this.toolbar = toolbar;
    }

    public void onDrawerOpened(View drawerView) {}
    public void onDrawerClosed(View drawerView) {}
    public void onDrawerSlide(View drawerView, float slideOffset) {}

    public void syncState() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(v -> {
            if (layout.isDrawerOpen()) {
                layout.closeDrawer(layout.getDrawer());
            } else {
                layout.openDrawer();
            }
        });
    }
}
