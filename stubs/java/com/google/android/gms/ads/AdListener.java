package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's listener (ad SDKs are not rebuilt here): a() reports a loaded ad,
 * c() a closed one.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void c() {
    }
}
