/*
 * Holds a month's sale days and turns them into a day-of-month lookup through getPriceInfo; a null
 * saleInfo gives an empty lookup.
 */
package com.valmetor.business.detail.preorder;

import android.util.SparseArray;

import com.valmetor.framework.ProguardImmune;

/**
 * Sellable days of one month with their prices, from product/priceByMonth.
 */
public class MonthPricePo extends ProguardImmune {
    /**
     * "yyyy-MM"
     */
    public String month;
    public String currencySign;
    public MonthPricePo$SaleInfoPo[] saleInfo;

    /**
     * Day of month to price: {day "2016-05-03", price 99} gives 3 → 99.
     */
    public SparseArray<Float> getPriceInfo() {
        SparseArray<Float> prices = new SparseArray<>();
        if (saleInfo != null) {
            for (MonthPricePo$SaleInfoPo info : saleInfo) {
                // The key is the number after the last dash. A later entry for the same day
                // replaces an earlier one, and text there that is not a number throws
                // NumberFormatException.
                prices.put(Integer.parseInt(info.day.substring(info.day.lastIndexOf('-') + 1)), info.price);
            }
        }
        return prices;
    }
}
