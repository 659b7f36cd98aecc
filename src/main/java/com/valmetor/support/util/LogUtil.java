/*
 * Debug logging through android.util.Log, with a shared tag or a caller's tag.
 */
package com.valmetor.support.util;

import android.util.Log;

import com.squareup.okhttp.Response;

public class LogUtil {

    private static final String TAG = "valmetor";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logResponse(String tag, Response response, String body) {
        // The body comes separately since an OkHttp response body can be read only once.
        Log.d(tag, response.code() + " " + response.request().urlString() + "\n" + body);
    }
}
