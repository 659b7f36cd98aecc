/*
 * Row-tap and row-button callbacks that order list holders forward to.
 */
package com.valmetor.business.orders.list;

public interface MineOrderAdapter$OnItemClickLitener {
    void onItemClick(OrdersListPo$OrdersListItemPo item);

    void onItemButtonClick(OrdersListPo$OrdersListItemPo item);
}
