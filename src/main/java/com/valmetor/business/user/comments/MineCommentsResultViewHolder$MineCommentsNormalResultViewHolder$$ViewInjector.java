/*
 * Binds the seven views of a normal comment row into the holder's fields and clears them again.
 * ButterKnife calls inject from the holder's constructor with the inflated row as the source.
 * findRequiredView looks each id up under that view and fails with the quoted description when it
 * is absent, so every id here must exist in the row layout. The holder keeps these fields
 * package-private so this class, in the same package, can assign them.
 */
package com.valmetor.business.user.comments;

import butterknife.ButterKnife.Finder;

import com.valmetor.R;

public class MineCommentsResultViewHolder$MineCommentsNormalResultViewHolder$$ViewInjector {
  public static void inject(Finder finder, final com.valmetor.business.user.comments.MineCommentsResultViewHolder.MineCommentsNormalResultViewHolder target, Object source) {
    target.productTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.mine_comments_product_title, "field 'productTitle'");
    target.rating = (android.widget.RatingBar) finder.findRequiredView(source, R.id.mine_comments_rating, "field 'rating'");
    target.ratingNumber = (android.widget.TextView) finder.findRequiredView(source, R.id.mine_comments_rating_number, "field 'ratingNumber'");
    target.commentTime = (android.widget.TextView) finder.findRequiredView(source, R.id.mine_comments_comment_time, "field 'commentTime'");
    target.commentPicContainer = (org.lucasr.twowayview.TwoWayView) finder.findRequiredView(source, R.id.mine_comments_comment_pic_container, "field 'commentPicContainer'");
    target.commentContent = (com.valmetor.support.widget.HulkText) finder.findRequiredView(source, R.id.mine_comments_comment_content, "field 'commentContent'");
    target.commentsTopContainer = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.comments_top_container, "field 'commentsTopContainer'");
  }

  /**
   * Nulls every injected field so the holder no longer references the row's views; a bind after
   * this would fail on a null field.
   */
  public static void reset(com.valmetor.business.user.comments.MineCommentsResultViewHolder.MineCommentsNormalResultViewHolder target) {
    target.productTitle = null;
    target.rating = null;
    target.ratingNumber = null;
    target.commentTime = null;
    target.commentPicContainer = null;
    target.commentContent = null;
    target.commentsTopContainer = null;
  }
}
