/*
 * Wraps the Google Mobile Ads SDK behind AdProvider, building a banner AdView and loading and
 * showing one interstitial. SDK callbacks are forwarded to the inherited listener field, so a
 * listener must be set before any load completes or fails. The interstitial field keeps the last
 * loaded ad between loadInterstitial and showInterstitial.
 */
package com.garrofen.numberlocation.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobAdProvider extends AdProvider {

    private InterstitialAd interstitial;

    @Override
    public View createBannerView(Activity activity, String id){
        // No ad request is made for the banner here; only its load failures are forwarded.
        AdView admobBannerView = new AdView(activity);
        admobBannerView.setAdSize(AdSize.g);
        admobBannerView.setAdUnitId(id);
        admobBannerView.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                listener.onBannerError();
            }
        });
        return admobBannerView;
    }

    @Override
    public void loadInterstitial(Activity activity, String id){
        // Each call replaces the previous interstitial, so only the most recent one can be shown.
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(id);
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                listener.onInterstitialError();
            }

            @Override
            public void a() {
                listener.onInterstitialLoaded();
            }

            @Override
            public void c() {
                listener.onInterstitialClosed();
            }
        });
    }

    @Override
    public void showInterstitial(){
        // Showing is skipped when nothing was loaded or when interstitial.a() returns false.
        if(interstitial != null)
            if(interstitial.a()){
                interstitial.b();
            }
    }

}
