package com.valmetor.business.detail.order;

import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.http.HttpCallback;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Every outcome sets hotelListStatus and then notifies the listener.
 */
class DoOrderFragment$2 extends HttpCallback {
    @Override
    public Type getDataType() {
        return new DoOrderFragment$2$1().getType();
    }

    @Override
    public void onError() {
        // A failed request counts as "no hotel list" (status 1), so the question falls back to a
        // text input.
        fragment.hotelListStatus = 1;
        fragment.notifyHotelListListener();
    }

    @Override
    public void onSuccess(Object result) {
        ResultPo<ArrayList<HotelPickupInfo>> resultPo = (ResultPo<ArrayList<HotelPickupInfo>>)result;
        // A null response, a null list and an empty list are all treated as having no hotels.
        if (resultPo == null || resultPo.result == null || resultPo.result.size() <= 0) {
            fragment.hotelListStatus = 1;
        } else {
            fragment.hotelListStatus = 0;
            fragment.hotelPickupList = resultPo.result;
        }

        fragment.notifyHotelListListener();
    }

    @Override
    public void onRequestCreated(Request request) {
    }

    final DoOrderFragment fragment;

    DoOrderFragment$2(DoOrderFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
