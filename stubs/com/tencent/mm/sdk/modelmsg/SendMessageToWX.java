/*
 * Stand-in for the WeChat open SDK's send request (not served): a message for a chat (scene 0) or
 * the moments (scene 1).
 */
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    /**
     * There are no scene constants here, unlike the SDK's WXSceneSession and WXSceneTimeline.
     */
    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
