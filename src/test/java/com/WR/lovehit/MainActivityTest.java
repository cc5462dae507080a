package com.WR.lovehit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.WR.lovehit.activity.MainActivity;
import com.WR.lovehit.drawer.DrawerFragment;
import com.WR.lovehit.web.WebPageFragment;
import com.WR.lovehit.widget.AdvancedWebView;
import com.love.match.perfect.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebPageFragment page;
    private AdvancedWebView web;
    private Toolbar toolbar;
    private ListView drawerList;

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        page = (WebPageFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        web = page.webView;
        toolbar = activity.findViewById(R.id.toolbar);
        drawerList = activity.findViewById(R.id.drawerList);
    }

    @Before
    public void setUp() {
        start(null);
    }

    @After
    public void tearDown() {
        AppSettings.hideDrawerHeader = false;
        AppSettings.pullToRefreshEnabled = true;
    }

    private View row(int position) {
        return drawerList.getAdapter().getView(position, null, drawerList);
    }

    private boolean highlighted(int position) {
        return row(position).getBackground() instanceof ColorDrawable;
    }

    private void tapNavigationButton() {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private boolean drawerOpen() {
        return activity.findViewById(R.id.drawer_fragment).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startsWithToolbarDrawerAndFirstPage() {
        assertEquals("Web Shell", activity.getActionBar().getTitle());
        assertEquals(AppSettings.drawerUrls[0], shadowOf(web).getLastLoadedUrl());
        assertFalse(drawerOpen());
        assertEquals(3, drawerList.getAdapter().getCount());
    }

    @Test
    public void pendingLinkLoadsInsteadOfFirstPageOnce() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.net/shared")));
        assertEquals("https://example.net/shared", shadowOf(web).getLastLoadedUrl());
        assertNull(((App) activity.getApplication()).getPendingUrl());
    }

    @Test
    public void drawerRowsShowTitlesIconsAndHeader() {
        assertEquals("Home", ((TextView) row(0).findViewById(R.id.title)).getText());
        assertEquals("Search", ((TextView) row(1).findViewById(R.id.title)).getText());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iconView).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.iconView).getVisibility());
        assertTrue(highlighted(0));
        assertFalse(highlighted(1));
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.drawer_icon)).getDrawable());

        AppSettings.hideDrawerHeader = true;
        start(null);
        assertEquals(View.GONE, activity.findViewById(R.id.nav_header_container).getVisibility());
    }

    @Test
    public void toggleOpensAndClosesDrawerAndFadesToolbar() {
        tapNavigationButton();
        assertTrue(drawerOpen());
        assertEquals(0.5f, toolbar.getAlpha(), 0f);
        tapNavigationButton();
        assertFalse(drawerOpen());
        assertEquals(1f, toolbar.getAlpha(), 0f);
    }

    @Test
    public void drawerClickLoadsPageClosesDrawerAndMovesHighlightWhenHandled() {
        tapNavigationButton();
        drawerList.performItemClick(row(1), 1, 1);
        assertEquals(AppSettings.drawerUrls[1], shadowOf(web).getLastLoadedUrl());
        assertFalse(drawerOpen());
        assertTrue(highlighted(1));

        ((DrawerFragment) activity.getFragmentManager().findFragmentById(R.id.drawer_fragment))
                .setItemListener((view, position) -> false);
        drawerList.performItemClick(row(2), 2, 2);
        assertTrue(highlighted(1));
        assertFalse(highlighted(2));
    }
}
