package com.valmetor.business.orders.list;

import com.valmetor.business.po.PagedPo;

/**
 * 订单列表的一页：list, currentPage, pages, count (count is the badge on the tab).
 */
public class OrdersListPo extends PagedPo<OrdersListPo$OrdersListItemPo> {
}
