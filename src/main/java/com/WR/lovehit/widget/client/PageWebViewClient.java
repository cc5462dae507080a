/*
 * For each navigation, decides whether the web view loads the URL or the system handles it. Page
 * start, page finish and main-frame errors are forwarded to the AdvancedWebView's listener.
 */
package com.WR.lovehit.widget.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.WR.lovehit.widget.AdvancedWebView;

/** Loads web pages in the web view, hands other links to the system, and reports page events. */
public class PageWebViewClient extends WebViewClient {

    private final Activity activity;
    private final AdvancedWebView webView;

    public PageWebViewClient(Activity activity, AdvancedWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** True for a page; any other link (mailto:, tel: ...) goes to the system and gives false. */
    public boolean shouldLoadUrl(String url, boolean fromApp) {
        if (URLUtil.isValidUrl(url)) {
            return true;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Nothing handles the link.
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Inverted, because WebView reads true as "the app took this URL, do not load it".
        return !shouldLoadUrl(request.getUrl().toString(), false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webView.listener.onPageStarted(url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.listener.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors for subresources such as images or scripts are dropped, so only a failed page
        // reaches the listener.
        if (request.isForMainFrame()) {
            webView.listener.onPageError(error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }
}
