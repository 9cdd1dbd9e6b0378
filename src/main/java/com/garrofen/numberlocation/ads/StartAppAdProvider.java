/*
 * Adapts the StartApp SDK to AdProvider. Both the banner and the interstitial pass the given id to
 * StartAppSDK.init rather than to the ad itself. Load results arrive through the AdEventListener,
 * and the close is reported only from the display listener attached in showInterstitial.
 */
package com.garrofen.numberlocation.ads;

import android.app.Activity;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAdProvider extends AdProvider {

    private StartAppAd startAppAd;

    @Override
    public View createBannerView(Activity activity, String id){
        // The SDK is initialised each time a banner is built, and the banner is given no id of its
        // own.
        StartAppSDK.init(activity, id, true);
        Banner startAppBanner = new Banner(activity);
        startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                listener.onBannerError();
            }

            @Override
            public void onClick(View view) {

            }
        });
        return startAppBanner;
    }

    @Override
    public void loadInterstitial(Activity activity, String id){
        StartAppSDK.init(activity, id, true);
        startAppAd = new StartAppAd(activity);
        // The load listener reports only whether an ad arrived; closing is reported separately in
        // showInterstitial.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                listener.onInterstitialLoaded();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                listener.onInterstitialError();
            }
        });
    }

    @Override
    public void showInterstitial(){
        // loadInterstitial must run first, since startAppAd is only created there.
        if(startAppAd.isReady()){
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    // Only adHidden reaches the listener; displayed, clicked and not-displayed
                    // events are dropped, so a failed display never reports a close.
                    listener.onInterstitialClosed();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {

                }
            });
        }

    }

}
