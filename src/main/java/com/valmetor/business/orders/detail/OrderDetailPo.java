/*
 * Top-level order detail record on BasePo: order numbers, status and payment fields, times as
 * strings, currency, the total price, the contact and the list of bookings.
 */
package com.valmetor.business.orders.detail;

import com.valmetor.framework.data.BasePo;

import java.util.List;

public class OrderDetailPo extends BasePo {
    public String orderNo;
    public List<OrderDetailPo$BookingInfosEntity> bookingInfos;
    public String orderPayTime;
    public String orderStatus;
    public String orderTime;
    public String supplierId;
    public String payStatus;
    public String currencyCode;
    public String currency;

    public OrderDetailPo$Contacts contact;
    public double totalPrice;
    public String mainOrderNo;
}
