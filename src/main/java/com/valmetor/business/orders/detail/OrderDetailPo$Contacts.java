/*
 * Carries an order contact's name, email and mobile number as plain strings.
 */
package com.valmetor.business.orders.detail;

import com.valmetor.framework.ProguardImmune;

public class OrderDetailPo$Contacts extends ProguardImmune {
    public String name;
    public String email;
    public String mobile;
}
