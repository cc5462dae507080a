package com.google.android.gms.ads;

/** Ads stand-in: the ads SDK's AdListener under its shortened name; a() is told the ad loaded. */
public abstract class a_2 {

    public void a() {}
}
