/*
 * Data holder for one product comment as parsed from the comment list response, including the urls
 * of its attached pictures.
 */
package com.valmetor.business.detail.comment;

import com.valmetor.framework.ProguardImmune;

import java.util.ArrayList;

public class ProductCommentPo extends ProguardImmune {
    public String avatorUrl;
    public String user;
    public String remark;
    public String createtime;
    public String rating;
    public ArrayList<PicInfoPo> picList;

    public static class PicInfoPo extends ProguardImmune{
        public String url;
    }
}
