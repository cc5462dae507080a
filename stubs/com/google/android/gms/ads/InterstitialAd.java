package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Ads stand-in: the ads SDK's InterstitialAd. No ad service is reached: a load tells the listener
 * at once that the ad loaded, and showing it logs the ad unit id.
 */
public class InterstitialAd {

    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdListener(AdListener listener) { this.listener = listener; }
    /**
     * Throws here unless setAdListener ran first; the SDK loads without a listener.
     */
    public void loadAd(AdRequest request) { listener.onAdLoaded(); }
    public void show() { Log.i("InterstitialAd", "shown " + adUnitId); }
}
