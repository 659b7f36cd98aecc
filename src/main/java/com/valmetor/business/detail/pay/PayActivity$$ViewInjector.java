/*
 * Binds PayActivity's seven view fields by finding each view by resource id in the given source,
 * and clears them again in reset; inject must run before the activity touches those fields.
 */
package com.valmetor.business.detail.pay;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PayActivity$$ViewInjector
{
  /**
   * Each findRequiredView call throws an error naming the quoted field when its view is absent, so
   * a layout missing any of these ids stops the binding.
   */
  public static void inject(ButterKnife.Finder finder, final PayActivity target, Object source)
  {
    target.backButton = ((ImageView)finder.findRequiredView(source, 2131689640, "field 'payBackButton'"));
    target.totalPriceText = ((TextView)finder.findRequiredView(source, 2131689643, "field 'payTotalPrice'"));
    target.couponPriceText = ((TextView)finder.findRequiredView(source, 2131689644, "field 'payCouponPrice'"));
    target.discountPriceText = ((TextView)finder.findRequiredView(source, 2131689645, "field 'payDiscountPrice'"));
    target.payButton = ((TextView)finder.findRequiredView(source, 2131689648, "field 'payDoPay'"));
    target.productTitleText = ((TextView)finder.findRequiredView(source, 2131689641, "field 'payProductTitle'"));
    target.orderNumberText = ((TextView)finder.findRequiredView(source, 2131689642, "field 'payOrderNumber'"));
  }

  /**
   * Nulls every bound field, after which any use of them in PayActivity throws
   * NullPointerException.
   */
  public static void reset(PayActivity target)
  {
    target.backButton = null;
    target.totalPriceText = null;
    target.couponPriceText = null;
    target.discountPriceText = null;
    target.payButton = null;
    target.productTitleText = null;
    target.orderNumberText = null;
  }
}
