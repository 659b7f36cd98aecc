/*
 * ButterKnife binder for DetailFragment: inject looks up the list and its pull container in the
 * source by resource id and casts them into the fragment's fields, and reset nulls both fields
 * again.
 */
package com.valmetor.business.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class DetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valmetor.business.detail.DetailFragment target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not found, so a
    // layout that lacks either view is caught at inject time.
    view = finder.findRequiredView(source, 2131689717, "field 'productDetailRecycler'");
    target.productDetailRecycler = (RecyclerView) view;
    view = finder.findRequiredView(source, 2131689716, "field 'productDetailRecyclerContainer'");
    target.productDetailRecyclerContainer = (DetailViewGroup) view;
  }

  public static void reset(com.valmetor.business.detail.DetailFragment target) {
    target.productDetailRecycler = null;
    target.productDetailRecyclerContainer = null;
  }
}
