package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork).
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
