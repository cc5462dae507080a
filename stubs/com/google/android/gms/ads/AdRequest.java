package com.google.android.gms.ads;

/** Ads stand-in: the ads SDK's AdRequest, with its Builder. */
public class AdRequest {

    public static class Builder {
        /**
         * Ignores deviceId, unlike the SDK, which marks that device for test ads.
         */
        public Builder addTestDevice(String deviceId) { return this; }
        public AdRequest build() { return new AdRequest(); }
    }
}
