/*
 * Process-wide singleton shared by the order flow. It holds the product text, the chosen date, the
 * combos loaded for that date and the index of the chosen combo; the traveller counts live inside
 * that combo's age bands. Setting a date clears the combos and the choice, and the getters check
 * that comboIndex lies inside comboList before reading it. buildTravellerParams and getComboCode
 * turn the choice into request values, and clearInstance drops everything so that the next
 * getInstance starts empty.
 */
package com.valmetor.business.detail.preorder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 单例 - 暂存预下单信息: the travel date, the combos of that date, the chosen combo and the traveller
 * counts (kept in the combo's age bands).
 */
public class PreOrderInfo {

    private static PreOrderInfo instance;

    private PreOrderInfo() {}

    public static PreOrderInfo getInstance() {
        if (instance == null) {
            instance = new PreOrderInfo();
        }
        return instance;
    }

    public static void clearInstance() {
        // References already held to the old instance keep its data; only later getInstance calls
        // get a fresh object.
        instance = null;
    }

    /**
     * The product's title and short description (set by DetailFragment); the order form and the pay
     * screen show them. setDateInfo leaves them alone.
     */
    public String productTitle;
    public String productInfo;

    /**
     * Combos of the chosen date, as product/priceByDay gave them; null until they are loaded.
     */
    public ArrayList<ComboInfoPo> comboList;
    /**
     * Index of the chosen combo in comboList, -1 for none.
     */
    public int comboIndex = -1;

    /**
     * [0] the day "yyyy-MM-dd" (sent as day), [1] its weekday, e.g. "周二".
     */
    private String[] dateInfo;

    public static String[] formatDateInfo(Date date) {
        // Locale.US keeps the date digits ASCII, and EEE with Locale.CHINA gives the Chinese short
        // weekday name.
        return new String[]{new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date),
                new SimpleDateFormat("EEE", Locale.CHINA).format(date)};
    }

    /**
     * A new date has its own combos, so the old list and choice are dropped.
     */
    public void setDateInfo(String[] dateInfo) {
        this.dateInfo = dateInfo;
        comboList = null;
        comboIndex = -1;
    }

    public String[] getDateInfo() {
        return dateInfo;
    }

    public boolean hasDateInfo() {
        return dateInfo != null;
    }

    /**
     * E.g. "2016-05-03 周二"; null without a date.
     */
    public String getDateDisplay() {
        return dateInfo == null ? null : dateInfo[0] + " " + dateInfo[1];
    }

    public boolean hasSelectedCombo() {
        // This is also false when comboList is replaced by a shorter list, so a stale index never
        // reads past the end.
        return comboList != null && comboIndex >= 0 && comboIndex < comboList.size();
    }

    public ComboInfoPo getSelectedCombo() {
        return hasSelectedCombo() ? comboList.get(comboIndex) : null;
    }

    /**
     * Sent as gradeCodeExt.
     */
    public String getComboCode() {
        return hasSelectedCombo() ? getSelectedCombo().gradeCodeExt : null;
    }

    /**
     * Travellers over all age bands of the chosen combo.
     */
    public int getTotalOrderNum() {
        int total = 0;
        if (hasSelectedCombo()) {
            // Only the first price block's bands are counted. priceInfo and its ageBands must be
            // non-null once a combo is chosen.
            for (ComboInfoPo$SingleAgeBandPo ageBand : getSelectedCombo().priceInfo[0].ageBands) {
                total += ageBand.getOrderNum();
            }
        }
        return total;
    }

    /**
     * One entry per age band with travellers, numbered from 0: travellers[i][bandId],
     * travellers[i][skuCode] and travellers[i][nums]. For example 2 adults and no child give
     * travellers[0][bandId]=1, travellers[0][skuCode]=..., travellers[0][nums]=2.
     */
    public HashMap<String, String> buildTravellerParams() {
        HashMap<String, String> params = new HashMap<>();
        if (hasSelectedCombo()) {
            // i counts only the bands that are sent, so the indices stay contiguous: adult 2,
            // child 0 and infant 1 give indices 0 and 1.
            int i = 0;
            for (ComboInfoPo$SingleAgeBandPo ageBand : getSelectedCombo().priceInfo[0].ageBands) {
                if (ageBand.getOrderNum() > 0) {
                    params.put("travellers[" + i + "][bandId]", String.valueOf(ageBand.bandId));
                    params.put("travellers[" + i + "][skuCode]", ageBand.skuCode);
                    params.put("travellers[" + i + "][nums]", String.valueOf(ageBand.getOrderNum()));
                    i++;
                }
            }
        }
        return params;
    }
}
