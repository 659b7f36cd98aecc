/*
 * On inject, finds the fragment's RecyclerView by resource id and throws if it is absent; reset
 * clears that reference again.
 */
package com.valmetor.business.orders.list;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife.Finder;

public class MineOrderFragment$$ViewInjector {
  public static void inject(Finder finder, final MineOrderFragment target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, 2131689944, "field 'orderList'");
  }

  public static void reset(MineOrderFragment target) {
    target.recyclerView = null;
  }
}
