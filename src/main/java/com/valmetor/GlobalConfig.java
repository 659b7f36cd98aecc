/*
 * Holds one mutable global switch, enabled, which starts true.
 */
package com.valmetor;

public class GlobalConfig {
    public static boolean enabled=true;

}
