/*
 * Maps the server's order status string to a code and a display label; unknown or unparsable
 * values fall to 0 and the default label.
 */
package com.valmetor.business.orders.list;

/**
 * 订单状态: the server's orderStatus is the status code itself, e.g. "256".
 */
public class OrdersItemType {

    /**
     * @return the status code, or 0 when orderStatus is not a number
     */
    public static int getStatusCode(String orderStatus) {
        try {
            // trim lets " 257 " parse as 257. A null input throws NullPointerException, which the
            // catch below takes as a RuntimeException along with NumberFormatException.
            return Integer.parseInt(orderStatus.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String getStatusName(String orderStatus) {
        switch (getStatusCode(orderStatus)) {
            case 256:
                return "待付款";
            case 257:
                return "待使用";
            case 258:
                return "处理中";
            case 260:
                return "已完成";
            // 261 and 263 show the same label.
            case 261:
            case 263:
                return "已退款";
            case 262:
                return "已取消";
            default:
                return "未知状态";
        }
    }
}
