/*
 * Drives the progress bar and ends the pull-to-refresh state. Pages' popup windows open as extra
 * WebViews stacked in rootLayout. File pickers go to AdvancedWebView, and geolocation prompts are
 * answered from its switch.
 */
package com.WR.lovehit.widget.client;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.WR.lovehit.widget.AdvancedWebView;

public class ProgressChromeClient extends WebChromeClient {

    private final FrameLayout rootLayout;
    private final AdvancedWebView webView;
    private final SwipeRefreshLayout swipeRefresh;
    private final ProgressBar progressBar;

    public ProgressChromeClient(Activity activity, FrameLayout rootLayout, AdvancedWebView webView,
            SwipeRefreshLayout swipeRefresh, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.webView = webView;
        this.swipeRefresh = swipeRefresh;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // The bar shows below 100 and hides at 100. Only reaching 100 clears refreshing, so a load
        // that never completes leaves it set.
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        if (newProgress == 100) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The popup gets a plain WebViewClient, so its links load inside it rather than through
        // PageWebViewClient. It shares this chrome client, so its progress and close come back
        // here.
        WebView window = new WebView(view.getContext());
        window.getSettings().setJavaScriptEnabled(true);
        window.setWebViewClient(new WebViewClient());
        window.setWebChromeClient(this);
        // Added last, so the popup covers the page; the test finds it at child index 2.
        rootLayout.addView(window);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        // Sending the message completes the handoff of the new view. Returning true tells WebView
        // that a window was created.
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // Removed before being destroyed, which brings rootLayout back to its two original
        // children.
        rootLayout.removeView(window);
        window.destroy();
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        return webView.showFileChooser(filePathCallback);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The last argument, false, means the answer is not retained, so later prompts are asked
        // and answered again.
        callback.invoke(origin, webView.geolocationEnabled, false);
    }
}
