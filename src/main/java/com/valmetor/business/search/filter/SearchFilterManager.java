/*
 * Flattens the user's SearchFilter selections into ordered request parameters. Ordinary filters
 * become numbered filters[n][...] keys, and the order filter becomes orderCode and orderType.
 */
package com.valmetor.business.search.filter;

import com.valmetor.business.search.filter.po.SearchFilter;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 筛选的管理类
 */
public class SearchFilterManager {

    public static HashMap<String, String> buildFilterParams(SearchFilter[] filters) {
        HashMap<String, String> params = new LinkedHashMap<String, String>(); //保证插入顺序
        // n starts at 1 and only advances for ordinary filters that are emitted, so the numbers
        // stay consecutive.
        int filterIndex = 1;
        for (SearchFilter filter : filters) {
            if (!filter.isSelected()) {
                continue;
            }

            // The match is on the exact code, so only order takes this path, not price_0 or
            // stockDate.
            if(filter.filterCode.equals("order")){  //排序筛选是一种特殊的筛选
                addOrderParams(filter, params);
                continue;
            }

            params.put("filters[" + filterIndex + "][name]", filter.filterName);
            params.put("filters[" + filterIndex + "][code]", filter.filterCode);

            // Each selected index must lie within filter.values, or ArrayIndexOutOfBoundsException
            // is thrown. Each filter's values count from 0.
            int valueIndex = 0;
            for (int index : filter.getSelectedValue()) {
                SearchFilter.NamedValue namedValue = filter.values[index];
                // valueIndex renumbers from 0 whatever the position. For filter n=1, selected
                // {0,2} gives filters[1][values][0] for values[0] and filters[1][values][1] for
                // values[2], in the iteration order of the set.
                String valuePrefix = "filters[" + filterIndex + "][values][" + valueIndex + "]";
                params.put(valuePrefix + "[name]", namedValue.valueName);
                params.put(valuePrefix + "[code]", namedValue.valueCode);
                valueIndex++;
            }
            filterIndex++;
        }
        return params;
    }

    /**
     * 添加排序信息，特殊处理
     */
    private static void addOrderParams(SearchFilter filter, HashMap<String, String> params) {

        for (int i = 0; i < filter.values.length; i++) {
            if (!filter.getSelectedValue().contains(i)) {
                continue;
            }
            SearchFilter.NamedValue namedValue = filter.values[i];

            //处理简单的逻辑，默认排序，不用传值
            if (namedValue.valueCode.equals("popularity")) {
                params.put("orderCode", "popularity");
                params.put("orderType", "desc");
            } else if (namedValue.valueCode.equals("price")) {
                params.put("orderCode", "price");
                params.put("orderType", "asc");
            }
        }
    }
}
