/*
 * Encodes a bitmap as JPEG bytes in memory, the form the share SDKs take for thumbnails.
 */
package com.valmetor.business.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for the data handed to the share SDKs.
 */
public class ShareConfig {

    /**
     * The bitmap as JPEG bytes, e.g. for a WeChat thumbnail (at most 32 KB; a 90x90 one stays well
     * under it).
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 of 100; the byte count grows with the bitmap's pixel size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
