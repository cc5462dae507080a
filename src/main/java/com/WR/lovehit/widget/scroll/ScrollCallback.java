/*
 * Receives AdvancedWebView's scroll direction: onHide when scrolling down, onShow when scrolling
 * up.
 */
package com.WR.lovehit.widget.scroll;

public interface ScrollCallback {

    void onHide();

    void onShow();
}
