/*
 * Binds and unbinds the title view of CitySearchHolder for ButterKnife.inject and reset.
 */
package com.valmetor.business.search.city;

import android.view.View;

import butterknife.ButterKnife;

public class CitySearchHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valmetor.business.search.city.CitySearchHolder target, Object source) {
    View view;
    // This throws if the layout lacks this view; the quoted text names the field in that error.
    view = finder.findRequiredView(source, 2131689674, "field 'searchItemTitle'");
    target.searchItemTitle = (android.widget.TextView) view;
  }

  public static void reset(com.valmetor.business.search.city.CitySearchHolder target) {
    target.searchItemTitle = null;
  }
}
