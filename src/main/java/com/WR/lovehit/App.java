/*
 * Holds one link for later pickup: setPendingUrl stores it, and getPendingUrl hands it out and
 * clears the slot.
 */
package com.WR.lovehit;

import android.app.Application;

public class App extends Application {

    private String pendingUrl;

    public void setPendingUrl(String url) {
        this.pendingUrl = url;
    }

    /** Returns the link that the app was opened with, once; otherwise null. */
    public String getPendingUrl() {
        String url = pendingUrl;
        pendingUrl = null;
        return url;
    }
}
