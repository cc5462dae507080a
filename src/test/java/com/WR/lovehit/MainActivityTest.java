/*
 * Robolectric tests of the whole screen through MainActivity. Each test builds the activity with
 * start(). It then reaches into the page fragment's fields (webView, webClient, chromeClient,
 * swipeRefresh, progressBar, rootLayout) and checks results through shadows. Tests that change
 * AppSettings call start() again so the new values are read. tearDown restores those static
 * values, because they outlive the test.
 */
package com.WR.lovehit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.*;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.WR.lovehit.activity.MainActivity;
import com.WR.lovehit.drawer.DrawerFragment;
import com.WR.lovehit.web.WebPageFragment;
import com.WR.lovehit.widget.AdvancedWebView;
import com.love.match.perfect.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebPageFragment page;
    private AdvancedWebView web;
    private Toolbar toolbar;
    private ListView drawerList;

    /**
     * Rebuilds the activity from scratch and replaces every field; the intent may be null. The
     * page fragment is looked up in R.id.container after setup() has run.
     */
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
        // Only these two settings are restored because they are the only ones the tests change;
        // being static, a changed value would carry into later tests.
        AppSettings.hideDrawerHeader = false;
        AppSettings.pullToRefreshEnabled = true;
    }

    private View row(int position) {
        // Asks the adapter for a fresh row view each call, so the row reflects the adapter's
        // current state rather than what is on screen.
        return drawerList.getAdapter().getView(position, null, drawerList);
    }

    private boolean highlighted(int position) {
        // A row counts as highlighted only when the adapter gave it a ColorDrawable background.
        return row(position).getBackground() instanceof ColorDrawable;
    }

    private void tapNavigationButton() {
        // Clicks every ImageButton among the toolbar's children; with the toggle's icon set, this
        // includes the navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private boolean drawerOpen() {
        // With the DrawerLayout stub, an open drawer is simply a visible drawer_fragment view.
        return activity.findViewById(R.id.drawer_fragment).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startsWithToolbarDrawerAndFirstPageOrPendingLinkOnce() {
        assertEquals("Web Shell", activity.getActionBar().getTitle());
        assertEquals(AppSettings.drawerUrls[0], shadowOf(web).getLastLoadedUrl());
        // A second activity, opened with an ACTION_VIEW link, must load that link. Afterwards the
        // pending slot must be empty, showing the link was taken once.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.net/shared")));
        assertEquals("https://example.net/shared", shadowOf(web).getLastLoadedUrl());
        assertNull(((App) activity.getApplication()).getPendingUrl());
    }

    @Test
    public void drawerRowsShowTitlesIconsAndHeader() {
        // Row 0's title comes from a string resource and row 1's from a plain string.
        assertEquals("Home", ((TextView) row(0).findViewById(R.id.title)).getText());
        assertEquals("Search", ((TextView) row(1).findViewById(R.id.title)).getText());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iconView).getVisibility());
        // drawerIcons has no third entry, so row 2 shows no icon.
        assertEquals(View.GONE, row(2).findViewById(R.id.iconView).getVisibility());
        assertTrue(highlighted(0));
        assertNotNull(((ImageView) activity.findViewById(R.id.drawer_icon)).getDrawable());

        // The setting is read only by a newly built activity, hence start(null) right after.
        AppSettings.hideDrawerHeader = true;
        start(null);
        assertEquals(View.GONE, activity.findViewById(R.id.nav_header_container).getVisibility());
    }

    @Test
    public void toggleOpensAndClosesDrawerAndFadesToolbar() {
        tapNavigationButton();
        assertTrue(drawerOpen());
        // The stub toggle hears slide offset 1 on opening and 0 on closing. Here these show as
        // toolbar alpha 0.5 and then 1.
        assertEquals(0.5f, toolbar.getAlpha(), 0f);
        tapNavigationButton();
        assertFalse(drawerOpen());
        assertEquals(1f, toolbar.getAlpha(), 0f);
    }

    @Test
    public void drawerClickLoadsPageClosesDrawerAndMovesHighlightWhenHandled() {
        tapNavigationButton();
        // With MainActivity as the listener, clicking row 1 loads drawerUrls[1], closes the drawer
        // and highlights row 1.
        drawerList.performItemClick(row(1), 1, 1);
        assertEquals(AppSettings.drawerUrls[1], shadowOf(web).getLastLoadedUrl());
        assertFalse(drawerOpen());
        assertTrue(highlighted(1));

        ((DrawerFragment) activity.getFragmentManager().findFragmentById(R.id.drawer_fragment))
                .setItemListener((view, position) -> false);
        // With a listener that returns false, clicking row 2 must leave the highlight on row 1.
        drawerList.performItemClick(row(2), 2, 2);
        assertTrue(highlighted(1));
        assertFalse(highlighted(2));
    }

    @Test
    public void pageLoadsReportProgressAndStartAndShowAdOnThirdAndFifthFinish() {
        // mailto: fails URLUtil.isValidUrl, so the client returns false and starts an outside
        // activity with that data.
        assertFalse(page.webClient.shouldLoadUrl("mailto:me@example.com", true));
        assertEquals("mailto:me@example.com", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        activity.hideToolbar();
        // Entry i is the count of InterstitialAd log lines expected after loop pass i; the ads
        // stub logs one line per show.
        int[] adsAfterLoad = {0, 0, 1, 1, 2};
        for (int load = 0; load < 5; load++) {
            web.loadUrl("https://example.com/");
            ShadowLooper.idleMainLooper();
            // The toolbar hidden just before must be visible again after each load.
            assertEquals(View.VISIBLE, toolbar.getVisibility());
            assertEquals(adsAfterLoad[load], ShadowLog.getLogsForTag("InterstitialAd").size());
        }
        assertEquals(View.GONE, page.progressBar.getVisibility());
    }

    @Test
    public void pullDownReloadsUnlessTurnedOff() {
        page.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // A down at y=10 and a move to y=300 is a 290-pixel pull, past the stub's 64dp threshold
        // at the default density, so the page reloads once.
        page.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Only progress 100 clears the refreshing state.
        page.chromeClient.onProgressChanged(web, 100);
        assertFalse(page.swipeRefresh.isRefreshing());

        AppSettings.pullToRefreshEnabled = false;
        start(null);
        assertFalse(page.swipeRefresh.isEnabled());
    }

    @Test
    public void toolbarHidesOnScrollDownAndShowsOnScrollUp() {
        // Moving from 0 to 200 is a downward scroll and must hide the toolbar; returning to 0 must
        // show it.
        web.scrollTo(0, 200);
        assertEquals(View.GONE, toolbar.getVisibility());
        web.scrollTo(0, 0);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    @Test
    public void downloadAsksPermissionThenEnqueuesServerOrGuessedName() throws Exception {
        // The listener AdvancedWebView registered, which forwards to the page's onDownloadStart.
        DownloadListener download = shadowOf(web).getDownloadListener();
        download.onDownloadStart("https://example.com/a.zip", "", "", "", 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // With no storage permission, the first download shows a dialog. Accepting it must request
        // permission with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Runs AsyncTask work inline, so FileNameTask's HEAD request finishes inside
        // onDownloadStart.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Port 0 lets the system pick a free port, read back through getAddress().
        HttpServer server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/get", exchange -> {
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.pdf\"");
            // A length of -1 sends no body, which fits a HEAD request.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        download.onDownloadStart(base + "/get?id=7", "", "", "", 0);
        // No context handles /files, so no Content-Disposition comes back, and the test expects
        // the name taken from the URL path.
        download.onDownloadStart(base + "/files/notes.txt", "", "", "", 0);
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Nothing is queued before the main looper runs, so the enqueue happens in a posted step.
        assertEquals(0, manager.getRequestCount());
        ShadowLooper.idleMainLooper();
        server.stop(0);
        assertTrue(shadowOf(manager.getRequest(0)).getDestination().getPath().endsWith("/report.pdf"));
        assertTrue(shadowOf(manager.getRequest(1)).getDestination().getPath().endsWith("/notes.txt"));
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
        // DownloadManager cannot queue an ftp URL, so the latest toast must change to Download
        // failed.
        download.onDownloadStart("ftp://127.0.0.1/x.bin", "", "", "", 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensChooserWithShareText() {
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the message shows the actual share text on failure; only its end is
        // fixed.
        assertTrue(text, text.endsWith("in the app Web Shell https://play.google.com/store/apps/details?id=com.love.match.perfect"));
    }

    @Test
    public void chosenFileOrCancelReachesPage() {
        Uri[][] received = new Uri[1][];
        Uri file = Uri.parse("content://files/photo.jpg");
        // Two passes: a chosen file, then a null result intent that must reach the page as null.
        for (Intent result : new Intent[]{new Intent().setData(file), null}) {
            page.chromeClient.onShowFileChooser(web, uris -> received[0] = uris, null);
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
            // Goes in through the fragment's onActivityResult, which must pass it on to the web
            // view for the callback to fire.
            page.onActivityResult(AdvancedWebView.REQUEST_CODE_FILE_PICKER, Activity.RESULT_OK, result);
            assertArrayEquals(result == null ? null : new Uri[]{file}, received[0]);
        }
    }

    @Test
    public void newWindowOpensOverPageAndClosesAndGeolocationIsAllowed() {
        // The message targets the main looper, so sendToTarget in onCreateWindow has a handler.
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = web.new WebViewTransport();
        page.chromeClient.onCreateWindow(web, false, true, message);
        WebView window = ((WebView.WebViewTransport) message.obj).getWebView();
        // rootLayout already holds two children, so the popup lands at index 2.
        assertSame(window, page.rootLayout.getChildAt(2));
        page.chromeClient.onCloseWindow(window);
        assertEquals(2, page.rootLayout.getChildCount());

        boolean[] allowed = {false};
        page.chromeClient.onGeolocationPermissionsShowPrompt("https://example.com", (origin, allow, retain) -> allowed[0] = allow);
        // The test expects the page to have switched geolocation on, so the prompt is answered
        // with allow.
        assertTrue(allowed[0]);
    }

    @Test
    public void webViewPausesResumesAndIsDestroyedWithPage() {
        controller.pause();
        assertTrue(shadowOf(web).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(web).wasOnResumeCalled());
        // Runs the lifecycle in Android's order down to destroy, after which the web view must
        // have been destroyed.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
