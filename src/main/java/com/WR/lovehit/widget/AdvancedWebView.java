/*
 * Adds four things to WebView: a listener for page events and downloads, a scroll hook that turns
 * scroll direction into hide and show calls, a geolocation switch, and a file-picker round trip.
 * setListener must run first, because it supplies the fragment that showFileChooser starts the
 * chooser from. The fragment must forward its results to onActivityResult, which answers the
 * stored callback once.
 */
package com.WR.lovehit.widget;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.WR.lovehit.widget.scroll.ScrollCallback;

/** A WebView that reports page events and downloads to a listener and lets a page pick a file. */
public class AdvancedWebView extends WebView {

    public interface WebViewListener {
        void onPageStarted(String url, Bitmap favicon);
        void onPageFinished(String url);
        void onPageError(int errorCode, String description, String failingUrl);
        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
        void onPageSwitched(String url);
    }

    public static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * PageWebViewClient calls this without a null check, so setListener has to run before any page
     * loads.
     */
    public WebViewListener listener;
    /**
     * ProgressChromeClient reads this to answer every geolocation prompt.
     */
    public boolean geolocationEnabled;
    private Fragment fragment;
    private ValueCallback<Uri[]> fileCallback;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Fragment fragment, WebViewListener listener) {
        this.fragment = fragment;
        this.listener = listener;
        // The method reference binds the listener passed in now, so downloads keep going to it
        // even if the listener field is later reassigned.
        setDownloadListener(listener::onDownloadStart);
    }

    public void setOnScrollCallback(View view, ScrollCallback callback) {
        // Compares each vertical offset with the previous one. Going from 0 to 200 calls onHide,
        // going back to 0 calls onShow, and an unchanged offset (a horizontal scroll) calls
        // neither.
        view.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (y > oldY) {
                callback.onHide();
            } else if (y < oldY) {
                callback.onShow();
            }
        });
    }

    public void setGeolocationEnabled(boolean enabled) {
        this.geolocationEnabled = enabled;
        getSettings().setGeolocationEnabled(enabled);
    }

    public boolean showFileChooser(ValueCallback<Uri[]> callback) {
        // A chooser that is still pending is answered with null first, so its page is not left
        // waiting once the new callback replaces it.
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_FILE_PICKER);
        // True tells the WebView that the chooser is being handled and the callback will be
        // answered.
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with another request code, or arriving with no pending callback, are ignored.
        if (requestCode != REQUEST_CODE_FILE_PICKER || fileCallback == null) {
            return;
        }
        // A cancel, a null intent or an intent without data gives null. The callback is then
        // cleared, so a second result cannot reach it.
        boolean chosen = resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null;
        fileCallback.onReceiveValue(chosen ? new Uri[]{intent.getData()} : null);
        fileCallback = null;
    }

    public void onDestroy() { destroy(); }

    /**
     * Queues the URL with the system DownloadManager into the public Downloads folder under
     * fileName. Any RuntimeException gives false; for example, Request rejects schemes other than
     * http and https.
     */
    public static boolean downloadFile(Context context, String url, String fileName) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
