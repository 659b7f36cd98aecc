/*
 * Data holder pairing a day string with that day's price.
 */
package com.valmetor.business.detail.preorder;

import com.valmetor.framework.ProguardImmune;

/**
 * One sellable day: "yyyy-MM-dd" and its price.
 */
public class MonthPricePo$SaleInfoPo extends ProguardImmune {
    public String day;
    public float price;
}
