package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout: the first child is the content, the second the
 * drawer, shown over it while open and hidden while closed. There is no drag; the listener hears
 * the slide offset 1 on opening and 0 on closing.
 */
public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);
        void onDrawerClosed(View drawerView);
        void onDrawerSlide(View drawerView, float slideOffset);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getDrawer().setVisibility(GONE);
    }

    public View getDrawer() { return getChildAt(1); }
    public void setDrawerListener(DrawerListener listener) { this.listener = listener; }
    public boolean isDrawerOpen() { return getDrawer().getVisibility() == VISIBLE; }

    public void openDrawer() {
        getDrawer().setVisibility(VISIBLE);
        listener.onDrawerSlide(getDrawer(), 1f);
        listener.onDrawerOpened(getDrawer());
    }

    /** Closes drawerView when it is this layout's drawer and open. */
    public void i(View drawerView) {
        if (drawerView == getDrawer() && isDrawerOpen()) {
            drawerView.setVisibility(GONE);
            listener.onDrawerSlide(drawerView, 0f);
            listener.onDrawerClosed(drawerView);
        }
    }
}
