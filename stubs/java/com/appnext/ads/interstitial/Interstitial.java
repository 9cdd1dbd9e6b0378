/*
 * Unlike Appnext's SDK, loadAd never fetches an ad: AdNetwork reports failure unless a test set
 * fill, and showAd opens a placeholder dialog.
 */
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import adnetwork.AdNetwork;

/**
 * Stand-in for the Appnext SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork).
 */
public class Interstitial {

    private final Context context;
    private final String placementId;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnAdClosed onAdClosed;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void loadAd() {
        AdNetwork.load(() -> {
            loaded = true;
            if (onAdLoaded != null) onAdLoaded.adLoaded(placementId);
        }, () -> {
            if (onAdError != null) onAdError.adError("No Ads");
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        loaded = false;
        AdNetwork.showInterstitial(context, "Appnext", () -> {
            if (onAdClosed != null) onAdClosed.onAdClosed();
        });
    }
}
