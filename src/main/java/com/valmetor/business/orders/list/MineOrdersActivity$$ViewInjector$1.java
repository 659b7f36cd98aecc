package com.valmetor.business.orders.list;

import android.view.View;

/**
 * Back button handler; forwards the tap to the activity's back method.
 */
final class MineOrdersActivity$$ViewInjector$1 implements View.OnClickListener {
    final MineOrdersActivity target;

    MineOrdersActivity$$ViewInjector$1(MineOrdersActivity activity) {
      target = activity;
    }

    @Override
    public void onClick(View view) {
      target.back();
    }
  }
