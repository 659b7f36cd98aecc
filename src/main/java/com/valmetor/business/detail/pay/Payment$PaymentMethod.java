/*
 * A single payment method; PayActivity takes payId from the one whose methodId is "1".
 */
package com.valmetor.business.detail.pay;

import com.valmetor.framework.ProguardImmune;

public class Payment$PaymentMethod extends ProguardImmune
{
  public String payId;
  public String methodName;
  public String methodId;
}
