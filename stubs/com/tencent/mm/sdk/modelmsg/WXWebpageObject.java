/*
 * Stand-in for the WeChat open SDK's web page message content (not served): the page's link.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
