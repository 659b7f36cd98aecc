package com.valmetor;

public class GlobalConfig {
    /**
     * Public and non-final, so any code may change it at runtime.
     */
    public static boolean enabled=true;

}
