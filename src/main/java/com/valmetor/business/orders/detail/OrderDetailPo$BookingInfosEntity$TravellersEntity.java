/*
 * Holds one traveller band of a booking: a head count, a price, an age range kept as text, band
 * and SKU identifiers, and a list of string key/value maps for the travellers themselves.
 */
package com.valmetor.business.orders.detail;

import com.valmetor.framework.ProguardImmune;

import java.util.HashMap;
import java.util.List;

public class OrderDetailPo$BookingInfosEntity$TravellersEntity extends ProguardImmune {
    public int nums;
    public float price;
    public String ageFrom;
    public String ageTo;
    public int bandId;
    public String bandName;
    public String skuCode;
    public List<HashMap<String, String>> traveller;
}
