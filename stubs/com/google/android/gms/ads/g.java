package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Ads stand-in: the ads SDK's InterstitialAd under its shortened name. No ad service is reached:
 * a load tells the listener at once that the ad loaded, and showing it logs the ad unit id.
 */
public class g {

    private String adUnitId;
    private a_2 listener;

    public g(Context context) {}

    public void a(String adUnitId) { this.adUnitId = adUnitId; }
    public void a(a_2 listener) { this.listener = listener; }
    public void a(c_2 request) { listener.a(); }
    public void a() { Log.i("InterstitialAd", "shown " + adUnitId); }
}
