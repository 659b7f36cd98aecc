/*
 * Same shape as DistrictProductsPo without link words; the items are SearchResultListItem rows.
 */
package com.valmetor.business.search.filter.po;

import com.valmetor.business.po.PagedPo;

/**
 * One page of search results, with the filters that the results can be narrowed by.
 */
public class SearchFilterData extends PagedPo<SearchResultListItem> {
    public SearchFilter[] filters;
}
