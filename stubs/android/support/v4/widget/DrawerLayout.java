/*
 * Opening and closing call the listener without a null check, so this stub throws unless
 * setDrawerListener has run; the library's DrawerLayout works with no listener.
 */
package android.support.v4.widget;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout: child 0 is the content, child 1 the drawer, shown
 * while open. No drag: the toggle hears the slide offset 1 on opening and 0 on closing.
 */
public class DrawerLayout extends FrameLayout {

    private ActionBarDrawerToggle listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getDrawer().setVisibility(GONE);
    }

    public View getDrawer() { return getChildAt(1); }
    public void setDrawerListener(ActionBarDrawerToggle listener) { this.listener = listener; }
    public boolean isDrawerOpen() { return getDrawer().getVisibility() == VISIBLE; }

    public void openDrawer() {
        getDrawer().setVisibility(VISIBLE);
        listener.onDrawerSlide(getDrawer(), 1f);
        listener.onDrawerOpened(getDrawer());
    }

    public void closeDrawer(View drawerView) {
        if (drawerView == getDrawer() && isDrawerOpen()) {
            drawerView.setVisibility(GONE);
            listener.onDrawerSlide(drawerView, 0f);
            listener.onDrawerClosed(drawerView);
        }
    }
}
