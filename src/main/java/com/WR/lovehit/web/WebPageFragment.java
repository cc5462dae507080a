package com.WR.lovehit.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.WR.lovehit.App;
import com.WR.lovehit.AppSettings;
import com.WR.lovehit.FileNameTask;
import com.WR.lovehit.activity.MainActivity;
import com.WR.lovehit.widget.AdvancedWebView;
import com.WR.lovehit.widget.client.PageWebViewClient;
import com.WR.lovehit.widget.client.ProgressChromeClient;
import com.WR.lovehit.widget.scroll.ScrollCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class WebPageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AdvancedWebView.WebViewListener {

    /**
     * Key under which newInstance stores the start URL in the arguments; onCreate reads it back
     * from there.
     */
    static String URL_KEY = "url";
    
    public FrameLayout rootLayout;

    public AdvancedWebView webView;
    public ProgressBar progressBar;
    public ProgressChromeClient chromeClient;
    public PageWebViewClient webClient;
    public SwipeRefreshLayout swipeRefresh;
    public String url = null;
    public int loadState = 0; // Whether the page has yet to load

    /**
     * The URL goes into the arguments, not the field; the url field is filled from them later in
     * onCreate.
     */
    public static WebPageFragment newInstance(String url) {
        WebPageFragment f = new WebPageFragment();
        Bundle b = new Bundle();
        b.putString(URL_KEY, url);
        f.setArguments(b);
        return f;
    }

    /**
     * Returns true when the download may go ahead, which is always the case below API 23.
     * Otherwise, when the permission is not granted, an explanation dialog is shown and false is returned.
     * Its grant button asks for write storage with request code 1. The download that raised the
     * dialog is not resumed here, so the user has to start it again.
     */
    private static boolean ensureStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(com.love.match.perfect.R.string.download_permission_explaination);
            builder.setPositiveButton(com.love.match.perfect.R.string.common_permission_grant, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // requestPermissions exists only from API 23, so the version check is repeated
                    // inside the listener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    }
                }
            });
            builder.create().show();
            return false;
        } else {
            return true;
        }
    }

    /* Counts finished page loads; an interstitial ad is loaded and shown on every second one. */
    private int interstitialCount = -1;

    /**
     * Starting at -1, the counter reads -1, 0, 1 over the first three finished loads. The first
     * request is therefore made on the third load, and then on every second load after it (fifth,
     * seventh, ...). Nothing is counted while the interstitial id string is empty.
     */
    private void showInterstitialAd() {
        if (getResources().getString(com.love.match.perfect.R.string.ad_interstitial_id).length() != 0) {
            if (interstitialCount == 1) {
                final InterstitialAd ad = new InterstitialAd(getActivity());
                ad.setAdUnitId(getResources().getString(com.love.match.perfect.R.string.ad_interstitial_id));
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                ad.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        ad.show();
                    }
                });
                ad.loadAd(adRequest);
                // Reset so that the next request comes two finished loads later.
                interstitialCount = 0;
            } else {
                ++interstitialCount;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.webView.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootLayout = (FrameLayout)inflater.inflate(com.love.match.perfect.R.layout.fragment_observable_web_view, container, false);
        this.progressBar = (ProgressBar)this.rootLayout.findViewById(com.love.match.perfect.R.id.progressbar);
        this.webView = (AdvancedWebView)this.rootLayout.findViewById(com.love.match.perfect.R.id.scrollable);
        this.swipeRefresh = (SwipeRefreshLayout)this.rootLayout.findViewById(com.love.match.perfect.R.id.swipe_container);
        return this.rootLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only while url is unset, so a URL already given through loadUrl is kept. loadState
        // goes back to not started.
        if (this.getArguments() != null && this.url == null) {
            this.url = this.getArguments().getString(URL_KEY);
            this.loadState = 0;
        }

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Only the first page start of this fragment shows the toolbar; once loadState is 1, later
        // starts return early. The host must be a MainActivity for the cast.
        if (loadState == 0 && MainActivity.hidesToolbarOnScroll()) {
            ((MainActivity) getActivity()).showToolbar(this);
        } else if (loadState != 0) {
            return;
        }

        loadState = 1;
    }

    @Override
    @SuppressLint("NewApi")
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        final Activity activity = getActivity();
        if (!ensureStoragePermission(activity)) {
            return;
        }
        // The name is looked up off the UI thread; the download starts when it returns. On failure
        // fileName is null and the guess below is used.
        new FileNameTask() {
            @Override
            protected void onPostExecute(String fileName) {
                if (fileName == null) {
                    // No content disposition is passed: the URL and MIME type give the name.
                    fileName = URLUtil.guessFileName(url, null, mimetype);
                }

                // A single toast reports whether downloadFile returned true.
                Toast.makeText(activity, AdvancedWebView.downloadFile(activity, url, fileName)?activity.getString(com.love.match.perfect.R.string.download_done):activity.getString(com.love.match.perfect.R.string.download_fail), Toast.LENGTH_SHORT).show();
            }
        }.execute(url);
    }

    public void shareApp() {
        Intent intentShareType = new Intent("android.intent.action.SEND");
        intentShareType.setType("text/plain");
        String appName = this.getString(com.love.match.perfect.R.string.app_name);
        intentShareType.putExtra("android.intent.extra.TEXT", this.getString(com.love.match.perfect.R.string.share1) + " " + this.webView.getTitle() + " " + this.getString(com.love.match.perfect.R.string.share2) + " " + appName + " " + "https://play.google.com/store/apps/details?id=" + this.getActivity().getPackageName());
        this.startActivity(Intent.createChooser(intentShareType, this.getString(com.love.match.perfect.R.string.sharetitle)));
    }

    /**
     * Also updates url, so a later onCreate does not replace it with the argument URL.
     */
    public void loadUrl(String url) {
        this.url = url;
        this.webView.loadUrl(this.url);
    }

    @Override
    public void onRefresh() {
        this.webView.reload();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When disabled, the swipe gesture is turned off entirely. When enabled, a refresh calls
        // onRefresh(), which reloads the page.
        if (AppSettings.pullToRefreshEnabled) {
            this.swipeRefresh.setOnRefreshListener(this);
        } else {
            this.swipeRefresh.setEnabled(false);
        }

        this.webView.setListener(this, this);
        // The value of getActivity() is cast to MainActivity here, so the host must be one. The
        // toolbar is shown first; after that, scrolling hides and shows it.
        if (MainActivity.hidesToolbarOnScroll()) {
            ((MainActivity)this.getActivity()).showToolbar(this);
            this.webView.setOnScrollCallback(webView, new ScrollCallback() {
                @Override
                public void onHide() {
                    ((MainActivity)WebPageFragment.this.getActivity()).hideToolbar();
                }

                @Override
                public void onShow() {
                    ((MainActivity)WebPageFragment.this.getActivity()).showToolbar(WebPageFragment.this);
                }
            });
        }

        this.webView.requestFocus();
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setGeolocationEnabled(true);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Both flags are set together so that scripts can open new windows through the chrome
        // client set below.
        if (AppSettings.multipleWindowsEnabled) {
            this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            this.webView.getSettings().setSupportMultipleWindows(true);
        }

        // The clients are attached before any load so that the first page already reports to them.
        this.webClient = new PageWebViewClient(this.getActivity(), this.webView);
        this.webView.setWebViewClient(this.webClient);
        this.chromeClient = new ProgressChromeClient(this.getActivity(), this.rootLayout, webView, swipeRefresh, progressBar);
        this.webView.setWebChromeClient(this.chromeClient);
        // Nothing loads when shouldLoadUrl declines. A pending URL from App takes precedence over
        // this fragment's url, and the url field is left as it was.
        if (this.webClient.shouldLoadUrl(this.url, true)) {
            String homeUrl = ((App)this.getActivity().getApplication()).getPendingUrl();
            if (homeUrl != null) {
                this.webView.loadUrl(homeUrl);
            } else {
                this.webView.loadUrl(this.url);
            }

        }
    }

    @Override
    public void onPageFinished(String url) {
        // Every finished load passes through the counter in showInterstitialAd.
        showInterstitialAd();
    }

    @Override
    public void onPageSwitched(String url) {
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        this.webView.onPause();
    }
}
