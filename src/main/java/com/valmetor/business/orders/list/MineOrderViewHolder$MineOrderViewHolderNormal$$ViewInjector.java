/*
 * When ButterKnife injects a normal order row, each view field is looked up by resource id, and a
 * missing view makes the lookup throw; reset nulls the same eight fields.
 */
package com.valmetor.business.orders.list;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class MineOrderViewHolder$MineOrderViewHolderNormal$$ViewInjector {
  public static void inject(Finder finder, final MineOrderViewHolder$MineOrderViewHolderNormal target, Object source) {
    // This runs from the MineOrderViewHolder constructor, before the subclass constructor body,
    // which uses orderBtn.
    target.orderImage = (ImageView) finder.findRequiredView(source, 2131689947, "field 'orderImage'");
    target.orderTitle = (TextView) finder.findRequiredView(source, 2131689948, "field 'orderTitle'");
    target.orderBuyTime = (TextView) finder.findRequiredView(source, 2131689949, "field 'orderBuyTime'");
    target.orderStatusText = (TextView) finder.findRequiredView(source, 2131689950, "field 'orderStatusText'");
    target.orderPrice = (TextView) finder.findRequiredView(source, 2131689952, "field 'orderPrice'");
    target.leftTimeText = (TextView) finder.findRequiredView(source, 2131689953, "field 'leftTimeText'");
    target.orderBtn = (Button) finder.findRequiredView(source, 2131689954, "field 'orderBtn'");
    target.orderInfoTitle = (TextView) finder.findRequiredView(source, 2131689946, "field 'orderInfoTitle'");
  }

  /**
   * Nulls exactly the fields inject assigns, so the two methods must change together when a view
   * is added.
   */
  public static void reset(MineOrderViewHolder$MineOrderViewHolderNormal target) {
    target.orderImage = null;
    target.orderTitle = null;
    target.orderBuyTime = null;
    target.orderStatusText = null;
    target.orderPrice = null;
    target.leftTimeText = null;
    target.orderBtn = null;
    target.orderInfoTitle = null;
  }
}
