/*
 * Data holder for a district reply. PagedPo supplies the list and paging fields, and ProductPo
 * adds nothing to SearchResultListItem, so district rows bind through the search results' row
 * code.
 */
package com.valmetor.business.district;

import com.valmetor.business.po.PagedPo;
import com.valmetor.business.search.filter.po.SearchFilter;
import com.valmetor.business.search.filter.po.SearchResultListItem;

/**
 * One page of a place's products, with the place's filters (the "catName" one gives the tabs) and
 * its link words for the search page.
 */
public class DistrictProductsPo extends PagedPo<DistrictProductsPo.ProductPo> {
    public SearchFilter[] filters;
    public String[] linkwords;

    public static class ProductPo extends SearchResultListItem {
    }
}
