/*
 * The SDK's AdListener also has failure and close callbacks.
 */
package com.google.android.gms.ads;

/** Ads stand-in: the ads SDK's AdListener; onAdLoaded() is told the ad loaded. */
public abstract class AdListener {

    public void onAdLoaded() {}
}
