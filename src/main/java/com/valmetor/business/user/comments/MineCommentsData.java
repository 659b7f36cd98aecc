/*
 * One page of the user's comments: the comment list and paging counts, where currentPage below
 * pages means another page exists.
 */
package com.valmetor.business.user.comments;

import com.valmetor.framework.data.BasePo;

import java.io.Serializable;
import java.util.List;

/**
 * 我的评论对象.
 */
public class MineCommentsData extends BasePo implements Serializable {

    public int count;
    public int pageSize;
    public int currentPage;
    public int pages;

    public List<MineCommentsData$CommentsEnity> list;
}
