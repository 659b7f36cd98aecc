/*
 * Binds the back button and the comment list by id, casting the second view to RecyclerView; reset
 * clears both fields.
 */
package com.valmetor.business.detail.comment;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

public class ProductCommentActivity$$ViewInjector {
  public static void inject(Finder finder, final com.valmetor.business.detail.comment.ProductCommentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'backButton'");
    target.backButton = (ImageView)view;
    view = finder.findRequiredView(source, R.id.iv_del, "field 'productCommentList'");
    target.commentList = (RecyclerView)view;
  }

  public static void reset(com.valmetor.business.detail.comment.ProductCommentActivity target) {
    target.backButton = null;
    target.commentList = null;
  }
}
