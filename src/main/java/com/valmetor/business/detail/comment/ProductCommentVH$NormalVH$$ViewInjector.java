/*
 * Binds a comment row's avatar, name, date, content text and picture list by id, casting each to
 * its field's type. reset clears all five fields. The content view is cast to HulkText, so the
 * layout's content element must be that widget.
 */
package com.valmetor.business.detail.comment;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.support.widget.HulkText;

public class ProductCommentVH$NormalVH$$ViewInjector {
  /**
   * Called from the base ProductCommentVH constructor, so these fields are set before the NormalVH
   * constructor body runs.
   */
  public static void inject(Finder finder, final com.valmetor.business.detail.comment.ProductCommentVH.NormalVH target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'commentAvatar'");
    target.avatar = (ImageView)view;
    view = finder.findRequiredView(source, R.id.pc_name, "field 'commentName'");
    target.nameView = (TextView)view;
    view = finder.findRequiredView(source, R.id.pc_date, "field 'commentDate'");
    target.dateView = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'commentContent'");
    target.contentView = (HulkText)view;
    view = finder.findRequiredView(source, R.id.pc_image_list, "field 'imageList'");
    target.imageList = (RecyclerView)view;
  }

  /**
   * Nulls the same five fields that inject sets.
   */
  public static void reset(com.valmetor.business.detail.comment.ProductCommentVH.NormalVH target) {
    target.avatar = null;
    target.nameView = null;
    target.dateView = null;
    target.contentView = null;
    target.imageList = null;
  }
}
