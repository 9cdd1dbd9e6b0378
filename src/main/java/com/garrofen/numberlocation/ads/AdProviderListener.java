/*
 * Callbacks the ad providers invoke when a banner fails or an interstitial fails, loads or closes.
 */
package com.garrofen.numberlocation.ads;

/**
 * Listener class to handle Ad-Callbacks
 */
public interface AdProviderListener {

    public void onBannerError();

    public void onInterstitialError();

    public void onInterstitialLoaded();

    public void onInterstitialClosed();

}
