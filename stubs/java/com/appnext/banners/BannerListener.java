package com.appnext.banners;

import com.appnext.core.AppnextError;

/**
 * Stand-in for the Appnext SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork).
 */
public class BannerListener {

    public void onError(AppnextError appnextError) {
    }
}
