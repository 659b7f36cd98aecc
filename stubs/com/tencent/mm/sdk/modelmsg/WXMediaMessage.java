/*
 * Stand-in for the WeChat open SDK's message (not served): its content, title, description and
 * thumbnail.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /**
     * Only web pages are taken; the SDK takes any IMediaObject.
     */
    public WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
