package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adnetwork.AdNetwork;

/**
 * Stand-in for the Facebook Audience Network SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork).
 */
public class AdView extends FrameLayout implements Ad {

    private AdListener listener;

    /**
     * Placement id and size are ignored here.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.load(() -> {
            AdNetwork.fillBanner(this, "Facebook");
            if (listener != null) listener.onAdLoaded(this);
        }, () -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }
}
