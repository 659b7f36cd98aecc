/*
 * Holds the result of submitting an order: order number, currency, total price and the booking
 * details returned for it.
 */
package com.valmetor.business.detail.order;

import com.valmetor.framework.data.BasePo;

/**
 * 提交订单信息返回结果Po
 */
public class OrderResultPo extends BasePo {
    public String orderNo;
    public String currency;
    public String currencyCode;
    public float totalPrice;
    public BookingInfoPo[] bookingInfos;
}
