package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adnetwork.AdNetwork;

/**
 * Stand-in for the AdMob SDK's banner (ad SDKs are not rebuilt here; see adnetwork.AdNetwork).
 */
public class AdView extends FrameLayout {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Size and unit id are dropped; AdMob's own loadAd throws without them.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdNetwork.load(() -> {
            AdNetwork.fillBanner(this, "AdMob");
            if (listener != null) listener.a();
        }, () -> {
            if (listener != null) listener.onAdFailedToLoad(3);
        });
    }
}
