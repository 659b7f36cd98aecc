/*
 * Maps a tab index to its status code. The index must be 0 to 3; any other index throws
 * ArrayIndexOutOfBoundsException.
 */
package com.valmetor.business.orders.list;

/**
 * 订单列表的四个tab: 全部, 待付款(256), 待使用(257), 待评价(paid, not yet commented). The code is
 * sent as order/getList's "status"; the all tab sends none.
 */
public class OrdersType {
    private static final String[] TYPE_CODES = {"", "256", "257", "uncommented"};

    public static String getTypeCode(int index) {
        return TYPE_CODES[index];
    }
}
