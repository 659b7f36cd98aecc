/*
 * Price block of a combo: the starting price, and the age bands that each carry their own price
 * and traveller count.
 */
package com.valmetor.business.detail.preorder;

import com.valmetor.framework.ProguardImmune;

/**
 * Prices of a combo: its lowest price and one entry per age band.
 */
public class ComboInfoPo$PriceInfoPo extends ProguardImmune {
    public float price;
    public ComboInfoPo$SingleAgeBandPo[] ageBands;

    public float getPrice() {
        return price;
    }
}
