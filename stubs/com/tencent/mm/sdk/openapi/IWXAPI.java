/*
 * Stand-in for the WeChat open SDK's API handle (not served). No WeChat runs here, so it answers
 * as the SDK does on a device without WeChat: not installed, not supported, nothing sent.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(SendMessageToWX.Req req);
}
