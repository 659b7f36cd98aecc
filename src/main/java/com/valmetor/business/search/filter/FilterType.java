/*
 * Tells sort-style filter codes apart from ordinary ones.
 */
package com.valmetor.business.search.filter;

/**
 * 筛选的类型，排序类型和筛选类型是不同的
 */
public class FilterType {

    /**
     * 判断是否是排序类型的筛选
     *
     * @param filterCode 筛选项的code
     */
    public static boolean isSortFilter(String filterCode) {
        // filterCode must be non-null. setFilters uses a true result to give that group single
        // selection.
        return filterCode.equals("price_0") || filterCode.equals("order") || filterCode.equals("stockDate");
    }
}
