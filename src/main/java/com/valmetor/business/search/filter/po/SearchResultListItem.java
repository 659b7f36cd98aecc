/*
 * Row data as the server sends it, with two helpers that turn raw strings into display values
 * without throwing.
 */
package com.valmetor.business.search.filter.po;

/**
 * A product as a list row: search results, district lists and favourites.
 */
public class SearchResultListItem {
    public String productCodeExt;
    public String title;
    public String listPic;
    /**
     * Shown as the server writes it, e.g. "1299" or "12.5".
     */
    public String salePrice;
    public String discount;
    public int commentNum;
    public float rating;
    /**
     * Where the product is, as a ">" path, e.g. "中国>云南>丽江".
     */
    public String departurePlace;

    /**
     * The discount as a number, e.g. 8.5 for "8.5"; 0 when there is none.
     */
    public float getDiscount() {
        try {
            // Catches both a null and text that is not a number, so null or "abc" gives 0.
            return Float.parseFloat(discount);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The last part of the place, e.g. "丽江".
     */
    public String getCityName() {
        if (departurePlace == null) {
            return "";
        }
        // split drops trailing empty parts, so "中国>云南>" gives 云南 and "a>>b" gives b. A value of
        // only ">" splits to nothing and is returned as it is.
        String[] segments = departurePlace.split(">");
        return segments.length > 0 ? segments[segments.length - 1] : departurePlace;
    }
}
