package com.appnext.base;

import android.content.Context;

/**
 * Stand-in for the Appnext SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork): there is nothing to initialise.
 */
public final class Appnext {

    private Appnext() {
    }

    public static void init(Context context) {
    }
}
