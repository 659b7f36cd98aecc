/*
 * Holds the tab labels and keys of one district's pager: filter tab names, date tab names with
 * optional month labels, and the date values used as page keys. Slot 0 of the names arrays and of
 * dateValues holds the default label.
 */
package com.valmetor.business.district;

import android.text.TextUtils;

public class DistrictInfo {
    public static String DEFAULT_LABEL = "精选";
    private String departurePlace;
    public String districtName;
    public String[] filterNames;
    public String[] dateNames;
    public String[] monthNames;
    public String[] dateValues;
    public boolean showArrow;
    public boolean showCalendar;

    /**
     * filterCount and dateCount include slot 0 and must be at least 1. An empty departurePlace
     * leaves districtName null, and a place with no '>' becomes the whole name.
     */
    public DistrictInfo(String departurePlace, int filterCount, int dateCount) {
        this.departurePlace = departurePlace;
        if (!TextUtils.isEmpty(departurePlace)) {
            String[] split = departurePlace.split(">");
            if (split != null && split.length > 0) {
                districtName = split[split.length - 1];
            }
        }
        filterNames = new String[filterCount];
        filterNames[0] = DEFAULT_LABEL;
        dateNames = new String[dateCount];
        dateNames[0] = DEFAULT_LABEL;
        // Entries stay null unless buildDistrictInfo sets a month label. setupPager treats null as
        // no label.
        monthNames = new String[dateCount];
        dateValues = new String[dateCount];
        dateValues[0] = DEFAULT_LABEL;
    }

}
