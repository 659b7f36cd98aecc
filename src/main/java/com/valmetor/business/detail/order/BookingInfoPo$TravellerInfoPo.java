/*
 * Holds one traveller group of a booking, with its price, count and the fields each traveller in
 * it needs.
 */
package com.valmetor.business.detail.order;

import com.valmetor.framework.data.BasePo;

/**
 * 乘客信息Po
 */
public class BookingInfoPo$TravellerInfoPo extends BasePo {
    public int bandId;
    public String bandName;
    public float price;
    public String skuCode;
    public int nums;
    public BookingInfoPo$TravellerInfoFieldPo[] fieldsNeeded;
}
