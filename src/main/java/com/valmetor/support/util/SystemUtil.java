/*
 * Looks up this package's version and the device identifiers, returning empty, zero or null values
 * when a lookup fails, and checks account input with two regular expressions.
 */
package com.valmetor.support.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.regex.Pattern;

/**
 * Version and device identity of this install, and the account formats the forms accept.
 */
public class SystemUtil {

    /**
     * 1, then 3 to 9, then nine digits: "13812345678" passes, "12812345678" and 10-digit numbers
     * do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Cannot normally happen for the app's own package; callers get the defaults below.
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            // getDeviceId may also return null by itself, so callers must handle null either way.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (RuntimeException e) {
            // No READ_PHONE_STATE, or no telephony on this device.
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    public static String getSerialNumber(Context context) {
        try {
            // A SecurityException from a missing permission is a RuntimeException and ends in
            // null.
            return Build.getSerial();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isMobileNumber(String s) {
        // Surrounding spaces are trimmed first, so " 13812345678 " passes.
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isValidMobile(String s) {
        return isMobileNumber(s);
    }

    public static boolean isValidEmail(String s) {
        return isEmail(s);
    }
}
