package com.valmetor.business.orders.list;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.po.ResultPo;

// captures the generic type of the order list response
class MineOrderFragment$2 extends TypeToken<ResultPo<OrdersListPo>> {
}
