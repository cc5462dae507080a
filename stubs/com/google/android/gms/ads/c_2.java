package com.google.android.gms.ads;

/** Ads stand-in: the ads SDK's AdRequest under its shortened name, with its Builder a_2. */
public class c_2 {

    public static class a_2 {
        public a_2 b(String deviceId) { return this; }
        public c_2 a() { return new c_2(); }
    }
}
