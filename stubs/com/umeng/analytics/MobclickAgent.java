/*
 * Stand-in for the Umeng analytics SDK (not served): the app reports each screen's resume and
 * pause; no analytics service is run here, so the calls are kept and nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * Both calls record nothing, unlike the SDK's session tracking.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
