/*
 * Base type for ad networks: each subclass builds banners and loads and shows interstitials,
 * reporting results through the public listener, which starts null and must be assigned before
 * callbacks fire.
 */
package com.garrofen.numberlocation.ads;

import android.app.Activity;
import android.view.View;

/**
 * Super class for creating Ad-Provider
 */
public abstract class AdProvider {

    public AdProviderListener listener = null;

    public abstract View createBannerView(Activity activity, String id);
    public abstract void showInterstitial();
    public abstract void loadInterstitial(Activity activity, String id);

}
