/*
 * Wires DoOrderFragment's six view fields to views found in a source object through ButterKnife's
 * Finder, and reset sets the same six fields back to null. inject must run before the fragment
 * uses these views; after reset they stay null until inject runs again.
 */
package com.valmetor.business.detail.order;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DoOrderFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a view that is not found ends the injection with
   * an error naming the quoted field, instead of leaving the field null.
   */
  public static void inject(ButterKnife.Finder finder, DoOrderFragment target, Object source) {
    target.doorderTitleView = (TextView) finder.findRequiredView(source, 2131689801, "field 'doorderTitle'");
    target.doorderDateView = (TextView) finder.findRequiredView(source, 2131689802, "field 'doorderDate'");
    target.doorderComboTitleView = (TextView) finder.findRequiredView(source, 2131689803, "field 'doorderComboTitle'");
    target.doorderTravellerNumView = (TextView) finder.findRequiredView(source, 2131689804, "field 'doorderTravellerNum'");
    target.productBriefLayout = (LinearLayout) finder.findRequiredView(source, 2131689800, "field 'doorderProductBrief'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, 2131689805, "field 'doorderRecycler'");
  }

  public static void reset(DoOrderFragment target) {
    target.doorderTitleView = null;
    target.doorderDateView = null;
    target.doorderComboTitleView = null;
    target.doorderTravellerNumView = null;
    target.productBriefLayout = null;
    target.recyclerView = null;
  }
}
