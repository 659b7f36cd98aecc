/*
 * Assigns the four views DetailVhOrder needs: two buttons, a title and the traveller-row
 * container. It looks each one up by id in the source and casts it, and reset nulls the same four
 * fields. The description strings differ from the fields they fill; for example,
 * "detailOrderSelectDate" fills selectDateButton.
 */
package com.valmetor.business.detail.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the views of DetailVhOrder for Butter Knife.
 */
public class DetailVhOrder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valmetor.business.detail.viewholder.DetailVhOrder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689727, "field 'detailOrderSelectDate'");
    target.selectDateButton = (Button) view;
    view = finder.findRequiredView(source, 2131689728, "field 'detailOrderSelectCombo'");
    target.selectComboButton = (Button) view;
    view = finder.findRequiredView(source, 2131689729, "field 'detailTravellerCountTitle'");
    target.travellerCountTitle = (TextView) view;
    view = finder.findRequiredView(source, 2131689730, "field 'preorderContainer'");
    target.preorderContainer = (LinearLayout) view;
  }

  /**
   * Once reset runs, the click and bind code of DetailVhOrder would hit null fields.
   */
  public static void reset(com.valmetor.business.detail.viewholder.DetailVhOrder target) {
    target.selectDateButton = null;
    target.selectComboButton = null;
    target.travellerCountTitle = null;
    target.preorderContainer = null;
  }
}
