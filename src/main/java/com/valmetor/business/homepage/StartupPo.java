/*
 * Plain reply holder whose instance fields mirror the statics. A parsed reply only has an effect
 * once a caller copies it into them, as MainActivity does for timestamp.
 */
package com.valmetor.business.homepage;

import com.valmetor.framework.data.BasePo;

/**
 * The server's time (seconds) and signing key from init/getTimestamp. The statics are what every
 * request sends in its headers, so they start from this device's clock and an empty key.
 */
public class StartupPo extends BasePo {
    public static String sTimeStamp = String.valueOf(System.currentTimeMillis() / 1000);
    public static String sPrivatekey = "";

    public String timestamp;
    public String privatekey;
}
