package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork): test devices mean nothing without a network.
 */
public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceId) {
    }
}
