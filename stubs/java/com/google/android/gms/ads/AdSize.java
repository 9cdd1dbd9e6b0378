package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's banner size (ad SDKs are not rebuilt here); g is the size the app asks for.
 */
public final class AdSize {

    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
