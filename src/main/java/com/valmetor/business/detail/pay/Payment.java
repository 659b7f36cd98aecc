/*
 * Payment-method response that holds the notify URL and the groups of methods.
 */
package com.valmetor.business.detail.pay;

import com.valmetor.framework.ProguardImmune;

import java.util.List;

public class Payment extends ProguardImmune
{
  public String notifyUrl;
  public List<Payment$PaymentGroup> paymentGroups;
}
