package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork): the error a failed load reports.
 */
public class AdError {

    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
