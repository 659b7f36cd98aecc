/*
 * Receives a payment's outcome as an integer state and a message.
 */
package com.valmetor.business.detail.pay;

public abstract interface IPayment$IPayCallback
{
  public abstract void onPayResult(int state, String msg);
}
