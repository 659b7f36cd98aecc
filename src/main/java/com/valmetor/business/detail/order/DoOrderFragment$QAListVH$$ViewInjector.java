/*
 * Wires the question holder's container field to a view found through ButterKnife's Finder, and
 * reset sets it back to null.
 */
package com.valmetor.business.detail.order;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class DoOrderFragment$QAListVH$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DoOrderFragment$QAListVH target, Object source) {
    target.container = (LinearLayout) finder.findRequiredView(source, 2131689787, "field 'doorderFlightContainer'");
  }

  public static void reset(DoOrderFragment$QAListVH target) {
    target.container = null;
  }
}
