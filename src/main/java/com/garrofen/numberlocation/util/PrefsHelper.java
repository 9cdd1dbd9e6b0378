/*
 * Stores and reads String settings in a private SharedPreferences file named after the app_name
 * string resource.
 */
package com.garrofen.numberlocation.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrofen.numberlocation.R;

public class PrefsHelper {

    public static void saveSetting(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is on disk when saveSetting returns.
        editor.commit();
    }

    public static String loadSetting(Context context,String key) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // A missing key returns "-1", so callers must treat that string as not set.
        return prefs.getString(key, "-1");
    }

}
