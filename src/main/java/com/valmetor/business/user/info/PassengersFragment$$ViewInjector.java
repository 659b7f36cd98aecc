/*
 * Assigns the passengers fragment's three views by id and nulls them in reset. findRequiredView
 * fails with the quoted description if an id is not under source.
 */
package com.valmetor.business.user.info;

import butterknife.ButterKnife.Finder;

import com.valmetor.R;

public class PassengersFragment$$ViewInjector {
  public static void inject(Finder finder, final com.valmetor.business.user.info.PassengersFragment target, Object source) {
    target.addContainer = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.passengers_add, "field 'passengersAdd'");
    target.passengersList = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.passengers_list, "field 'passengersList'");
    target.emptyView = (android.widget.TextView) finder.findRequiredView(source, R.id.passengers_empty, "field 'passengersEmpty'");
  }

  /**
   * Once this runs, any later use of these fields in the fragment would hit null.
   */
  public static void reset(com.valmetor.business.user.info.PassengersFragment target) {
    target.addContainer = null;
    target.passengersList = null;
    target.emptyView = null;
  }
}
