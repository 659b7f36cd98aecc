/*
 * Connects the comments screen's views to its activity fields and unhooks them. inject finds the
 * back button, comments button, list and title by resource id, casts each to its field type, and
 * makes a back tap call onBackClick, while reset nulls the same four fields.
 */
package com.valmetor.business.user.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MineCommentsActivity$$ViewInjector {
  /**
   * Finds each view by id and assigns it to the activity field. The back button calls onBackClick.
   */
  public static void inject(ButterKnife.Finder finder, final MineCommentsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689623, "field 'backButton' and method 'back'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onBackClick();
        }
      });
    target.commentsBtn = (ImageView) finder.findRequiredView(source, 2131689682, "field 'commentsBtn'");
    target.mineCommentsList = (RecyclerView) finder.findRequiredView(source, 2131689477, "field 'mineCommentsList'");
    target.topText = (TextView) finder.findRequiredView(source, 2131689681, "field 'topText'");
  }

  /**
   * Drops all view references held by the activity.
   */
  public static void reset(MineCommentsActivity target) {
    target.backButton = null;
    target.commentsBtn = null;
    target.mineCommentsList = null;
    target.topText = null;
  }
}
