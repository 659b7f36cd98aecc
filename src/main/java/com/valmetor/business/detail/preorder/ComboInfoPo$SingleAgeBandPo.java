/*
 * Holds one age band's id, text, price, SKU code and traveller limits. It also keeps a client-side
 * traveller count that setOrderNum clamps into those limits.
 */
package com.valmetor.business.detail.preorder;

import com.valmetor.framework.ProguardImmune;

/**
 * One age band of a combo (adult, child...) with its price and limits, and the number of
 * travellers the user chose for it.
 */
public class ComboInfoPo$SingleAgeBandPo extends ProguardImmune {
    public int bandId;
    public String description;
    public float price;
    public String skuCode;
    public int minNum;
    public int maxNum;
    /**
     * Starts at 0, which may lie below minNum, until setOrderNum is called; only that setter
     * clamps it.
     */
    private int orderNum;

    public int getOrderNum() {
        return orderNum;
    }

    /**
     * Kept within minNum..maxNum: with limits 1..5, 0 gives 1 and 6 gives 5.
     */
    public void setOrderNum(int orderNum) {
        this.orderNum = Math.max(minNum, Math.min(maxNum, orderNum));
    }
}
