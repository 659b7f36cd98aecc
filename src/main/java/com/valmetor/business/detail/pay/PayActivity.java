/*
 * Shows an order's title, number and price, asks for the payment methods available for that order,
 * and hands payment to AlipayPayment. start packs the order into intent extras, onCreate reads
 * them back and inflates the layout, and onLayoutInflated wires the clicks and fills the bound
 * views. The parsed response sets payId, which the pay click uses, and the static
 * UrlConstants.paymentNotifyUrl. A callback state of 0 shows its message and moves on to the
 * orders list.
 */
package com.valmetor.business.detail.pay;

import com.valmetor.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.constants.UrlConstants;
import com.valmetor.business.detail.pay.alipay.AlipayPayment;
import com.valmetor.business.orders.list.MineOrdersActivity;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.http.DataFetcherActivity;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.util.ViewUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;

public class PayActivity extends DataFetcherActivity implements View.OnClickListener, IPayment$IPayCallback
{
  ImageView backButton;
  TextView totalPriceText;
  TextView couponPriceText;
  TextView discountPriceText;
  TextView payButton;
  TextView productTitleText;
  TextView orderNumberText;
  /**
   * Read from the PAY_PRICE extra, where -1 marks a missing value.
   */
  private float price;
  private String currency;
  private String currencySymbol = "￥";
  /**
   * Never assigned in this class, so it stays 0 and the discounted price always equals the total.
   */
  private float discount;
  private String productName;
  private String productInfo;
  private String orderNumber;
  /**
   * Set only by onDataLoaded, and null until a method with methodId "1" has been found.
   */
  private String payId;

  /**
   * priceInfo travels as PAY_PRICE_CURRENCY and currencyUnit as PAY_PRICE_UNIT; onCreate reads the
   * first of these but not the second.
   */
  public static void start(Activity context, String title, String productInfo, String orderNumber,
                            float price, String priceInfo, String currencyUnit)
  {
    Intent intent = new Intent(context, PayActivity.class);
    intent.putExtra("PAY_PRICE", price);
    intent.putExtra("PAY_PRICE_CURRENCY", priceInfo);
    intent.putExtra("PAY_PRICE_UNIT", currencyUnit);
    intent.putExtra("PAY_PRODUCT_NAME", title);
    intent.putExtra("PAY_PRODUCT_INFO", productInfo);
    intent.putExtra("PAY_ORDER_NUMBER", orderNumber);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    Intent intent = getIntent();
    if (intent == null) {
      ToastUtil.show(this, "出错了，请稍后再试");
      finish();
    }
    // The -1 default makes an absent extra fail the negative check below, and so does any negative
    // price passed to start.
    this.price = intent.getFloatExtra("PAY_PRICE", -1.0F);
    if (this.price < 0.0F) {
      ToastUtil.show(this, "出错了，请稍后再试");
      finish();
    }
    this.currency = intent.getStringExtra("PAY_PRICE_CURRENCY");
    this.productName = intent.getStringExtra("PAY_PRODUCT_NAME");
    this.productInfo = intent.getStringExtra("PAY_PRODUCT_INFO");
    this.orderNumber = intent.getStringExtra("PAY_ORDER_NUMBER");
    super.inflateLayout(savedInstanceState, R.layout.activity_pay);
  }

  @Override
  public void onLayoutInflated()
  {
    this.backButton.setOnClickListener(this);
    this.couponPriceText.setOnClickListener(this);
    this.payButton.setOnClickListener(this);

    this.productTitleText.setText(this.productName);
    this.orderNumberText.setText("订单号：" + this.orderNumber);
    updatePriceViews();
  }

  private void updatePriceViews() {
    // For a price of 12.5 the button reads "￥12.5 立即支付"; Float.toString keeps ".0" on whole
    // numbers, so 30 shows as "￥30.0".
    ViewUtil.setText(this.payButton, this.currencySymbol + Float.toString(this.price) + " 立即支付");
    this.totalPriceText.setText(this.currencySymbol + Float.toString(this.price));
    // With discount at 0, this is the same text as the total, e.g. 12.5 - 0 gives "￥12.5".
    this.discountPriceText.setText(this.currencySymbol + Float.toString(this.price - this.discount));
    this.couponPriceText.setTextColor(getResources().getColor(R.color.appbar_menu_selector));
  }

  @Override
  public void onClick(View v)
  {
    // Clicks on the coupon text also arrive here but match no case, so they do nothing.
    switch (v.getId())
    {
      // pay button
      case R.id.pay_do_pay:
        onPayClicked();
        break;
      // back button
      case R.id.pay_back_button:
        // This is the last case, so no break is needed.
        onBackPressed();
    }
  }

  private void openOrders() {
    MineOrdersActivity.start(this);
    // Finishing removes the pay screen, so going back from the orders list does not return to it.
    finish();
  }

  private void onPayClicked() {
    startAlipay();
  }

  private void startAlipay()
  {
    AlipayPayment payment = new AlipayPayment(this, this.productName, this.productInfo);
    // payId is still null here if onDataLoaded has not found a method yet, and the full price is
    // passed with no discount taken off.
    payment.pay(this.payId, this.price, this);
  }

  @Override
  public void onPayResult(int state, String msg)
  {
    // Only state 0 is handled; any other state leaves the user on this screen with no message.
    if (state == 0) {
      ToastUtil.show(this, msg);
      openOrders();
    }
  }

  @Override
  protected HashMap<String, String> getRequestParams()
  {
    // The order number is the only request parameter, sent under the key orderid.
    HashMap map = new HashMap();
    map.put("orderid", this.orderNumber);
    return map;
  }

  @Override
  protected String getUrl()
  {
    return "https://mapi.example/Pay/getMethod";
  }

  @Override
  protected void onDataLoaded(Object object)
  {
    ResultPo paymentPo = (ResultPo)object;
    // Checks every link from the response down to the first group's method list; if any link is
    // null or the list is empty, the error is shown instead.
    if ((paymentPo != null) && (paymentPo.result != null) && (((Payment)paymentPo.result).paymentGroups != null) && (((Payment)paymentPo.result).paymentGroups.size() > 0) && (((Payment)paymentPo.result).paymentGroups.get(0) != null) && (((Payment)paymentPo.result).paymentGroups.get(0).paymentMethods != null) && (((Payment)paymentPo.result).paymentGroups.get(0).paymentMethods.size() > 0))
    {
      // Only the first payment group is searched.
      Iterator iterator = ((Payment)paymentPo.result).paymentGroups.get(0).paymentMethods.iterator();
      while (iterator.hasNext()) {
        Payment$PaymentMethod method = (Payment$PaymentMethod)iterator.next();
        // A method with id "1" (case ignored) supplies payId, and if several match, the last one
        // wins.
        if ("1".equalsIgnoreCase(method.methodId)) {
          this.payId = method.payId;
        }
      }

      // Catches both no match and a match with a null or empty payId; payId is not reset first, so
      // a value from an earlier load also passes.
      if (TextUtils.isEmpty(this.payId))
        showErrorMessage(1, "获取支付信息失败了，请稍后再试");
      else {
        // Stored in a static field, so the notify URL is shared across the process rather than
        // kept on this activity.
        UrlConstants.paymentNotifyUrl = ((Payment)paymentPo.result).notifyUrl;
      }
    } else {
      showErrorMessage(1, "获取支付信息失败了，请稍后再试");
    }
  }

  @Override
  protected Type getDataType()
  {
    // The anonymous subclass lets Gson capture the full generic type ResultPo<Payment>, which
    // matches the casts in onDataLoaded.
    return new TypeToken<ResultPo<Payment>>()
    {
    }
    .getType();
  }
}
