package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import adnetwork.AdNetwork;

/**
 * Stand-in for the StartApp SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork): the interstitial; its splash and back-press ads do nothing.
 */
public class StartAppAd extends Ad {

    private final Context context;
    private boolean ready;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void disableSplash() {
    }

    public static void onBackPressed(Activity activity) {
    }

    public void loadAd(final AdEventListener listener) {
        AdNetwork.load(() -> {
            ready = true;
            listener.onReceiveAd(this);
        }, () -> listener.onFailedToReceiveAd(this));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(final AdDisplayListener listener) {
        ready = false;
        AdNetwork.showInterstitial(context, "StartApp", () -> listener.adHidden(this));
        listener.adDisplayed(this);
    }
}
