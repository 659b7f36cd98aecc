/*
 * Plain data holder for one booking inside an order detail: product, grade, language, date, hotel
 * and pickup text, an integer cancellable field, and the traveller bands the booking covers.
 */
package com.valmetor.business.orders.detail;

import com.valmetor.framework.ProguardImmune;

import java.util.List;

public class OrderDetailPo$BookingInfosEntity extends ProguardImmune {
    public String languageOptionCode;
    public String gradeName;
    public String gradeCodeExt;
    public String travelDate;
    public String hotelName;
    public String pickupPoint;
    public String productName;
    public String supplierId;
    public String langService;
    public String productCodeExt;
    public int cancellable;
    public List<OrderDetailPo$BookingInfosEntity$TravellersEntity> travellers;
}
