/*
 * Adapts the Appnext SDK to AdProvider, with a BannerView for banners and one Interstitial that is
 * loaded, watched through three callbacks and shown when ready. Each callback forwards to the
 * inherited listener, which must be set beforehand.
 */
package com.garrofen.numberlocation.ads;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class AppnextAdProvider extends AdProvider {

    private Interstitial interstitial;

    @Override
    public View createBannerView(Activity activity, String id){
        BannerView bannerView = new BannerView(activity);
        // The id is used as the Appnext placement id, and the size is fixed to the standard
        // banner.
        bannerView.setPlacementId(id);
        bannerView.setBannerSize(BannerSize.BANNER);
        bannerView.setBannerListener(new BannerListener(){
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
                listener.onBannerError();
            }
        });
        return bannerView;
    }

    @Override
    public void loadInterstitial(Activity activity, String id){
        // The SDK is initialised on every load, before the Interstitial is constructed.
        Appnext.init(activity);
        interstitial = new Interstitial(activity,id);
        interstitial.loadAd();

        // The message string from the SDK is dropped, so the listener only learns that loading
        // failed.
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                listener.onInterstitialError();
            }
        });

        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
               listener.onInterstitialLoaded();
            }
        });

        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                listener.onInterstitialClosed();
            }
        });
    }

    @Override
    public void showInterstitial(){
        // showAd is only reached once a load has started and isAdLoaded reports true, so calling
        // this early does nothing.
        if(interstitial != null)
            if(interstitial.isAdLoaded()){
                interstitial.showAd();
            }
    }

}
