/*
 * Binds MineCollectionActivity's views through ButterKnife. inject finds the back button, the list
 * and the title text in the source and stores them in the activity's fields. It also wires the
 * back button's click to onBackClick. reset sets those three fields back to null.
 */
package com.valmetor.business.user.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MineCollectionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineCollectionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689623, "field 'backButton' and method 'back'");
    target.backButton = (ImageView) view;
    // A click on the back button runs the activity's onBackClick, which finishes the screen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onBackClick();
        }
      });
    target.mineCollectionList = (RecyclerView) finder.findRequiredView(source, 2131689477, "field 'mineCollectionList'");
    target.topText = (TextView) finder.findRequiredView(source, 2131689681, "field 'topText'");
  }

  public static void reset(MineCollectionActivity target) {
    target.backButton = null;
    target.mineCollectionList = null;
    target.topText = null;
  }
}
