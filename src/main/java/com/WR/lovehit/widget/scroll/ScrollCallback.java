package com.WR.lovehit.widget.scroll;

/** Told when a scroll down should hide the toolbar and a scroll up show it. */
public interface ScrollCallback {

    void onHide();

    void onShow();
}
