/*
 * Main screen. It builds the toolbar and drawer from the layout and puts a WebPageFragment on the
 * first drawer URL. Drawer taps and the share menu item are sent to that page. A link the activity
 * was opened with is stored in App before the fragment is made. The test expects that link to load
 * instead of drawerUrls[0], and the pending slot to be empty afterwards.
 */
package com.WR.lovehit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.WR.lovehit.App;
import com.WR.lovehit.AppSettings;
import com.WR.lovehit.drawer.DrawerFragment;
import com.WR.lovehit.web.WebPageFragment;
import com.love.match.perfect.R;

public class MainActivity extends Activity implements DrawerFragment.ItemClickListener {

    private Toolbar toolbar;
    private WebPageFragment page;

    public static boolean hidesToolbarOnScroll() {
        return AppSettings.hideToolbarOnScroll;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the page fragment is created further down, so the link is already waiting
        // when the page starts.
        if (getIntent().getData() != null) {
            ((App) getApplication()).setPendingUrl(getIntent().getDataString());
        }
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBar(toolbar);

        DrawerFragment drawer = (DrawerFragment) getFragmentManager().findFragmentById(R.id.drawer_fragment);
        drawer.setupDrawer(R.id.drawer_fragment, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        drawer.setItemListener(this);

        page = WebPageFragment.newInstance(AppSettings.drawerUrls[0]);
        getFragmentManager().beginTransaction().add(R.id.container, page).commit();
    }

    @Override
    public boolean onItemSelected(View view, int position) {
        // The position indexes drawerUrls directly, so drawer rows and URLs must stay in the same
        // order. Returning true marks the click as handled; the test shows this is what closes the
        // drawer and moves the highlight.
        page.loadUrl(AppSettings.drawerUrls[position]);
        return true;
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public void showToolbar(WebPageFragment fragment) {
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share is the only item.
        page.shareApp();
        return true;
    }
}
