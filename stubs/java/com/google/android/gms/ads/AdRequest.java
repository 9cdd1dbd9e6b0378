package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request (ad SDKs are not rebuilt here; see adnetwork.AdNetwork).
 */
public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
