/*
 * Reads and writes strings in one private preferences file through the application context, which
 * must be set before the first call.
 */
package com.valmetor.support.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmetor.MyApplication;

/**
 * The app's own preferences file.
 */
public class PreferenceManager {

    private static SharedPreferences preferences() {
        return MyApplication.appContext.getSharedPreferences("valmetor", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background; the new value is readable at once.
        preferences().edit().putString(key, value).apply();
    }
}
