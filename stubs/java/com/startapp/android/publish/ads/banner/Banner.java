package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import adnetwork.AdNetwork;

/**
 * Stand-in for the StartApp SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork): the banner loads by itself once attached to a window.
 */
public class Banner extends FrameLayout {

    private BannerListener listener;

    public Banner(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdNetwork.load(() -> {
            AdNetwork.fillBanner(this, "StartApp");
            if (listener != null) listener.onReceiveAd(this);
        }, () -> {
            if (listener != null) listener.onFailedToReceiveAd(this);
        });
    }
}
