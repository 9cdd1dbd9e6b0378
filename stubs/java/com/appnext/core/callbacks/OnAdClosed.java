package com.appnext.core.callbacks;

/**
 * Stand-in for the Appnext SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork).
 */
public interface OnAdClosed {

    void onAdClosed();
}
