/*
 * One comment from the reply: the product it is about, its rating, its text and its reply count,
 * plus any attached pictures. Fields typed Object are left untyped and accept any JSON value the
 * reply holds.
 */
package com.valmetor.business.user.comments;

import com.valmetor.framework.ProguardImmune;

import java.util.List;

public class MineCommentsData$CommentsEnity extends ProguardImmune {

    public String createtime;
    public String id;
    public Object ip;
    public Object ipaddress;
    public Object mid;
    public Object note;
    public String productCodeExt;
    public Object productId;
    public String productName;
    public float rating;
    public String remark;
    public String replyNum;
    public Object replyType;
    public Object sourceFrom;
    public Object status;
    public Object threadid;
    public String avatorUrl;
    public String user;

    public List<MineCommentsData$CommentsEnity$PicListEntity> picList;

}
