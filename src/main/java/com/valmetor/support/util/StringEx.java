/*
 * Null-or-empty checks, an MD5 hex digest, and number text without trailing zeros.
 */
package com.valmetor.support.util;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String helpers shared by the screens and the request signing.
 */
public class StringEx {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; a null input digests the text "null".
     */
    public static String digest(String s) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masks the byte to 0-255, so 0x0a becomes "0a" and each byte adds exactly two
                // digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * No trailing zeros: 1299.0 gives "1299", 12.50 gives "12.5".
     */
    public static String formatFloat(float value) {
        // Float.toString gives the shortest text for the float, so 0.1f stays "0.1" instead of its
        // binary expansion; 1.0E10 becomes "10000000000".
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    public static String formatPrice(float price) {
        return formatFloat(price);
    }
}
