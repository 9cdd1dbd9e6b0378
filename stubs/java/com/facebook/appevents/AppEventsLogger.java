package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's app event logger, a(context) starting it; there is no Facebook
 * service here, so it does nothing.
 */
public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void a(Context context) {
    }
}
