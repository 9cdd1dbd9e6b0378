package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's initialisation, a(context); there is no Facebook service here,
 * so it does nothing.
 */
public final class d {

    private d() {
    }

    public static void a(Context context) {
    }
}
