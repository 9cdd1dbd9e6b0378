/*
 * Adapts the Facebook Audience Network SDK to AdProvider, with a 50dp-high banner and one
 * interstitial. Both ads start loading as soon as they are created. Their listeners forward
 * errors, loads and dismissals to the inherited listener and ignore clicks, impressions and
 * display events.
 */
package com.garrofen.numberlocation.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookAdProvider extends AdProvider {

    private InterstitialAd interstitialAd;

    @Override
    public View createBannerView(final Activity activity, String id){
        // The banner starts loading before it is returned, so the caller only has to add it to a
        // layout.
        AdView adView = new AdView(activity, id, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onBannerError();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
       return  adView;
    }

    @Override
    public void loadInterstitial(Activity context, String id) {
        // Two devices are registered as test devices before the interstitial is created.
        AdSettings.addTestDevice("bf35b457-2c68-4fe2-aea4-558d97e303b5");
        AdSettings.addTestDevice("a08e5ee1-20eb-4c24-8b26-b0c30ca6c6b1");

        // Each call replaces the previous interstitial, and showInterstitial only uses the latest
        // one.
        interstitialAd = new InterstitialAd(context, id);
        interstitialAd.loadAd();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // An exception thrown by the listener during the error callback is printed instead
                // of propagating into the SDK.
                try{
                    listener.onInterstitialError();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.onInterstitialLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal, not display, is what reports the interstitial as closed.
                listener.onInterstitialClosed();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
    }

    @Override
    public void showInterstitial(){
        // Nothing is shown until an interstitial exists and reports isAdLoaded.
        if(interstitialAd != null)
            if(interstitialAd.isAdLoaded()){
                interstitialAd.show();
            }
    }

}
