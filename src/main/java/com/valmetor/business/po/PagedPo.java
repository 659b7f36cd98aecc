/*
 * Generic page holder that reply types extend with their item type, as OrdersListPo does with
 * order rows.
 */
package com.valmetor.business.po;

import com.valmetor.framework.data.BasePo;

import java.util.ArrayList;

/**
 * One page of a list: its items, the page number and how many pages and items there are.
 */
public class PagedPo<T> extends BasePo {
    public ArrayList<T> list;
    public int currentPage;
    public int pages;
    public int count;
}
