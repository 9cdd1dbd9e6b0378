package com.google.android.gms.ads;

import android.content.Context;

import adnetwork.AdNetwork;

/**
 * Stand-in for the AdMob SDK's interstitial (ad SDKs are not rebuilt here; see adnetwork.AdNetwork):
 * a() tells whether it is loaded, b() shows it.
 */
public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The unit id is ignored here; AdMob loads ads for it.
     */
    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdNetwork.load(() -> {
            loaded = true;
            if (listener != null) listener.a();
        }, () -> {
            if (listener != null) listener.onAdFailedToLoad(3);
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        AdNetwork.showInterstitial(context, "AdMob", () -> {
            if (listener != null) listener.c();
        });
    }
}
