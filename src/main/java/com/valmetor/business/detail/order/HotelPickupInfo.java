/*
 * Holds one hotel offered for pickup: its id, its address and its display name.
 */
package com.valmetor.business.detail.order;

import com.valmetor.framework.ProguardImmune;

/**
 * 酒店接送信息
 */
public class HotelPickupInfo extends ProguardImmune {
    public String id;
    public String address;
    public String name;
}
