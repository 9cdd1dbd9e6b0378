package com.appnext.banners;

/**
 * Stand-in for the Appnext SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork).
 */
public enum BannerSize {
    BANNER
}
