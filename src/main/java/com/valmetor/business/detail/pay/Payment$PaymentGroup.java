/*
 * A named group of payment methods; PayActivity reads only the first group's list.
 */
package com.valmetor.business.detail.pay;

import com.valmetor.framework.ProguardImmune;

import java.util.List;

public class Payment$PaymentGroup extends ProguardImmune
{
  public String groupId;
  public String groupName;
  public List<Payment$PaymentMethod> paymentMethods;
}
