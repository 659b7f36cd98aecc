/*
 * Data for one combo on one day: its code, title, description and an array of price blocks, plus
 * the date the client stored.
 */
package com.valmetor.business.detail.preorder;

import com.valmetor.framework.ProguardImmune;

/**
 * 套餐: one combo (grade) of a product on one day, from product/priceByDay.
 */
public class ComboInfoPo extends ProguardImmune {
    /**
     * The day it was fetched for; the client writes it.
     */
    public String date;
    /**
     * PreOrderInfo.getComboCode returns this for the chosen combo.
     */
    public String gradeCodeExt;
    public String title;
    public String description;
    /**
     * The first entry holds the "from" price and the age bands.
     */
    public ComboInfoPo$PriceInfoPo[] priceInfo;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
