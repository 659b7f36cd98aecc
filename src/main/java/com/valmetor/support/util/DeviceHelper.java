/*
 * Screen height in pixels, read from the application context's display metrics.
 */
package com.valmetor.support.util;

import com.valmetor.MyApplication;

public class DeviceHelper {

    public static int getScreenHeight() {
        return MyApplication.appContext.getResources().getDisplayMetrics().heightPixels;
    }
}
