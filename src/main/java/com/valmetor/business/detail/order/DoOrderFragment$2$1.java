package com.valmetor.business.detail.order;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.po.ResultPo;

import java.util.ArrayList;

/**
 * Keeps the full generic type for Gson, which erasure would otherwise lose.
 */
class DoOrderFragment$2$1 extends TypeToken<ResultPo<ArrayList<HotelPickupInfo>>> {}
