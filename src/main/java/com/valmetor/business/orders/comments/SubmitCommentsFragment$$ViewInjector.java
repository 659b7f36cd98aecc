/*
 * ButterKnife view binding for SubmitCommentsFragment. inject looks up each view by id in source
 * and assigns it to the fragment's package-private field. reset nulls those fields again, so after
 * teardown the fragment holds no views until inject runs again.
 */
package com.valmetor.business.orders.comments;

import com.valmetor.R;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class SubmitCommentsFragment$$ViewInjector {
  public static void inject(Finder finder, final SubmitCommentsFragment target, Object source) {
    // findRequiredView fails, naming the field, when the id is missing from the layout, rather
    // than leaving the field null.
    target.productTitleText = (TextView) finder.findRequiredView(source, R.id.submit_comments_product_title, "field 'productTitleText'");
    target.ratingBar = (RatingBar) finder.findRequiredView(source, R.id.submit_comments_rating, "field 'ratingBar'");
    target.contentText = (EditText) finder.findRequiredView(source, R.id.submit_comments_content, "field 'contentText'");
    target.picContainer = (LinearLayout) finder.findRequiredView(source, R.id.submit_comments_pic_container, "field 'picContainer'");
    target.addPicButton = (TextView) finder.findRequiredView(source, R.id.submit_comments_add_pic, "field 'addPicButton'");
    target.submitButton = (Button) finder.findRequiredView(source, R.id.submit_comments_submit, "field 'submitButton'");
  }

  /**
   * Pairs with inject: every field it set goes back to null.
   */
  public static void reset(SubmitCommentsFragment target) {
    target.productTitleText = null;
    target.ratingBar = null;
    target.contentText = null;
    target.picContainer = null;
    target.addPicButton = null;
    target.submitButton = null;
  }
}
