/*
 * Plain order row. Implementing Serializable lets it ride in an Intent extra, so every field must
 * stay serializable; here they are strings and a float.
 */
package com.valmetor.business.orders.list;

import java.io.Serializable;

/**
 * One order row of order/getList. It travels to the order detail as the "order_item" extra.
 */
public class OrdersListPo$OrdersListItemPo implements Serializable {
    public String orderNo;
    public String mainOrderNo;
    public String orderStatus;
    public String productName;
    public String productCodeExt;
    public String productImage;
    public String orderTime;
    public float price;
    public String currency;
    public String currencyCode;
}
