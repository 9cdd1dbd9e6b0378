package com.appnext.banners;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Appnext SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork): the banner loads only when asked to, and the app never asks, so it stays empty.
 */
public class BannerView extends FrameLayout {

    public BannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerSize(BannerSize size) {
    }

    public void setBannerListener(BannerListener listener) {
    }
}
