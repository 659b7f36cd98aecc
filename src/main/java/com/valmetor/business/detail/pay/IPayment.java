package com.valmetor.business.detail.pay;

/**
 * A way to pay; it reports the result through IPayment$IPayCallback.
 */
public abstract interface IPayment
{
  public abstract void pay(String payId, float price, IPayment$IPayCallback callback);
}
