/*
 * Implements IPayment with the Alipay SDK. pay builds a quoted key=value order string from the
 * payId, the price, the subject and body given at construction, and a fixed notify URL. It runs
 * PayTask on a new thread, takes resultStatus out of the reply, and reports success or failure to
 * the callback on the UI thread. Each call starts its own thread and keeps no state between calls.
 */
package com.valmetor.business.detail.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.valmetor.business.constants.UrlConstants;
import com.valmetor.business.detail.pay.IPayment;
import com.valmetor.business.detail.pay.IPayment$IPayCallback;

import java.util.Locale;

/**
 * Pays an order with Alipay: the order string names the payId as the trade number and the notify
 * URL that Pay/getMethod gave, and the result "9000" is reported as state 0.
 */
public class AlipayPayment implements IPayment
{
  private final Activity activity;
  private final String subject;
  private final String body;

  public AlipayPayment(Activity activity, String subject, String body)
  {
    this.activity = activity;
    this.subject = subject;
    this.body = body;
  }

  /**
   * PayTask waits for the payment, so it runs off the UI thread; the callback runs on it.
   */
  @Override
  public void pay(String payId, float price, final IPayment$IPayCallback callback)
  {
    final String orderInfo = buildOrderInfo(payId, price);
    new Thread(new Runnable()
    {
      public void run()
      {
        String result = new PayTask(activity).pay(orderInfo);
        // Any other status counts as failure and gives state 1. So does a reply without
        // resultStatus, for which getResultStatus returns null.
        final boolean paid = "9000".equals(getResultStatus(result));
        activity.runOnUiThread(new Runnable()
        {
          public void run()
          {
            callback.onPayResult(paid ? 0 : 1, paid ? "支付成功" : "支付失败");
          }
        });
      }
    }).start();
  }

  private String buildOrderInfo(String payId, float price)
  {
    return "service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"&payment_type=\"1\""
        + "&out_trade_no=\"" + payId + "\"&subject=\"" + subject + "\"&body=\"" + body + "\""
        + "&total_fee=\"" + String.format(Locale.US, "%.2f", price) + "\""
        + "&notify_url=\"" + UrlConstants.paymentNotifyUrl + "\"";
  }

  /**
   * The SDK answers "resultStatus={9000};memo={...};result={...}".
   */
  private static String getResultStatus(String result)
  {
    String key = "resultStatus={";
    int start = result == null ? -1 : result.indexOf(key);
    if (start < 0) {
      return null;
    }
    start += key.length();
    // The status is the text between the opening brace and the first closing brace after it.
    return result.substring(start, result.indexOf("}", start));
  }
}
