/*
 * Wires MineOrdersActivity's header, tab, badge and pager views by resource id when ButterKnife
 * injects it, and sends the back button's clicks to the activity's back method. reset nulls every
 * field that inject assigns.
 */
package com.valmetor.business.orders.list;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.support.widget.viewpageindicator.UnderlinePageIndicator;

public class MineOrdersActivity$$ViewInjector {
  public static void inject(Finder finder, final MineOrdersActivity target, Object source) {
    // Kept as a plain View for the back button so a click listener can be attached besides storing
    // the cast field.
    View view;
    view = finder.findRequiredView(source, 2131689623, "field 'backButton' and method 'back'");
    target.backButton = (ImageView) view;
    // The listener holds the activity, so the back view keeps a reference to it for as long as the
    // view lives.
    view.setOnClickListener(new BackClickListener(target));
    // Each lookup throws if its view is missing, so the layout must contain every id used here;
    // the description string names the field in that error.
    target.orderTitleName = (TextView) finder.findRequiredView(source, 2131689956, "field 'orderTitleName'");
    target.orderHeader = (RelativeLayout) finder.findRequiredView(source, 2131689955, "field 'orderHeader'");
    target.orderAllTitle = (TextView) finder.findRequiredView(source, 2131689958, "field 'orderAllTitle'");
    target.notPayTitle = (TextView) finder.findRequiredView(source, 2131689960, "field 'notPayTitle'");
    target.notPayTitleContainer = (RelativeLayout) finder.findRequiredView(source, 2131689959, "field 'notPayTitleContainer'");
    target.notUserTitle = (TextView) finder.findRequiredView(source, 2131689962, "field 'notUserTitle'");
    target.notEvaluationTitle = (TextView) finder.findRequiredView(source, 2131689964, "field 'notEvaluationTitle'");
    target.notEvaluationTitleContainer = (RelativeLayout) finder.findRequiredView(source, 2131689963, "field 'notEvaluationTitleContainer'");
    target.orderNavigatorContainer = (LinearLayout) finder.findRequiredView(source, 2131689957, "field 'orderNavigatorContainer'");
    target.viewPagerIndicator = (UnderlinePageIndicator) finder.findRequiredView(source, 2131689782, "field 'viewPagerIndicator'");
    target.viewpager = (ViewPager) finder.findRequiredView(source, 2131689630, "field 'viewpager'");
    target.notPayItemCount = (TextView) finder.findRequiredView(source, 2131689961, "field 'notPayItemCount'");
    target.notEvaluationItemCount = (TextView) finder.findRequiredView(source, 2131689965, "field 'notEvaluationItemCount'");
  }

  /**
   * Clears all 14 fields that inject assigns.
   */
  public static void reset(MineOrdersActivity target) {
    target.backButton = null;
    target.orderTitleName = null;
    target.orderHeader = null;
    target.orderAllTitle = null;
    target.notPayTitle = null;
    target.notPayTitleContainer = null;
    target.notUserTitle = null;
    target.notEvaluationTitle = null;
    target.notEvaluationTitleContainer = null;
    target.orderNavigatorContainer = null;
    target.viewPagerIndicator = null;
    target.viewpager = null;
    target.notPayItemCount = null;
    target.notEvaluationItemCount = null;
  }

  /**
   * Static nested listener that forwards a click to back, which finishes the activity.
   */
  static final class BackClickListener implements View.OnClickListener {
    final MineOrdersActivity target;

    BackClickListener(MineOrdersActivity activity) {
      target = activity;
    }

    @Override
    public void onClick(View view) {
      target.back();
    }
  }
}
