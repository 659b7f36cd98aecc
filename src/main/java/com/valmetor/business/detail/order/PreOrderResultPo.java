package com.valmetor.business.detail.order;

import com.valmetor.framework.data.BasePo;

/**
 * 预下单结果
 */
public class PreOrderResultPo extends BasePo {
    /**
     * 币种
     */
    public String currency;
    /**
     * 币种代码
     */
    public String currencyCode;
    /**
     * 订单信息
     */
    public BookingInfoPo[] bookingInfos;
}
