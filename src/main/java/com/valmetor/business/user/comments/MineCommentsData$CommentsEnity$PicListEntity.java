/*
 * One picture attached to a comment, with its location and title fields named as the reply names
 * them.
 */
package com.valmetor.business.user.comments;

import com.valmetor.framework.ProguardImmune;

public class MineCommentsData$CommentsEnity$PicListEntity extends ProguardImmune {
    public String cloudurl;
    public String path;
    public String pictureTitle;
    public String url;
}
