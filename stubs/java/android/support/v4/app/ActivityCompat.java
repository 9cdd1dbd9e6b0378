package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

/**
 * Replacement for the Android support library's ActivityCompat: hands on to the framework.
 */
public class ActivityCompat {

    /**
     * Unlike the support library, which answers from a permission check below API 23, this always
     * calls Activity.requestPermissions.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
