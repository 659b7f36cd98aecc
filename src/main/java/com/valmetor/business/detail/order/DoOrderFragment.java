/*
 * Shows the order page: a product brief at the top and, below it, a list of form rows whose
 * holders collect contact, traveller and question answers into OrderInfo. onDataReady fills the
 * brief from PreOrderInfo, then waits for the brief's layout. At that point ListSetupListener
 * measures the brief, builds the adapter, and starts the hotel list fetch when there is a hotel
 * pickup question. The brief then slides with the list scroll, the fetch result reaches the
 * question holder through hotelListListener on the UI thread, and validate checks the rows in form
 * order.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.valmetor.business.detail.DetailActivity;
import com.valmetor.business.detail.preorder.ComboInfoPo$SingleAgeBandPo;
import com.valmetor.business.detail.preorder.PreOrderInfo;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.BaseFragment;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提交订单信息的页面，包括：
 * 1. 产品相关信息
 * 2. 联系人信息
 * 3. 与套餐相关的出行信息
 * 4. 其他需要提交的问题回答列表等
 */
public class DoOrderFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_do_order);
    }

    TextView doorderTitleView;
    TextView doorderDateView;
    TextView doorderComboTitleView;
    TextView doorderTravellerNumView;
    LinearLayout productBriefLayout;
    RecyclerView recyclerView;

    DetailActivity activity;
    int headerHeight;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a DetailActivity, or this cast fails.
        this.activity = (DetailActivity)activity;
    }

    @Override
    public void onLayoutInflated() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The holders write into the OrderInfo singleton, so it is reset along with this view.
        OrderInfo.reset();
    }

    @Override
    public void onDataReady() {
        PreOrderInfo orderInfo = PreOrderInfo.getInstance();
        doorderTitleView.setText(orderInfo.productTitle);
        doorderComboTitleView.setText(orderInfo.getSelectedCombo().getTitle());

        doorderDateView.setText(orderInfo.getDateDisplay());
        travellerSummary = "";
        // Only the first price info of the selected combo is used. Each band adds its order count
        // followed directly by its description, with commas between bands, so counts 2 and 1 with
        // descriptions A and B give "2A, 1B".
        int count = orderInfo.getSelectedCombo().priceInfo[0].ageBands.length;
        for (int k = 0; k < count; k++) {
            ComboInfoPo$SingleAgeBandPo ageBand = orderInfo.getSelectedCombo().priceInfo[0].ageBands[k];
            travellerSummary += ageBand.getOrderNum() + ageBand.description + (k == count - 1 ? "" : ", ");
        }
        doorderTravellerNumView.setText(travellerSummary);
        // The list is not set up here; it waits until the brief has been laid out and has a
        // height.
        productBriefLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ListSetupListener(this));
    }

    /**
     * Checks the contact row, then travellers, then questions, and stops at the first failure;
     * each missing piece shows its own toast.
     */
    public boolean validate() {
        // adapter stays null until ListSetupListener has measured the brief and built the list.
        if (adapter == null) {
            ToastUtil.show(activity, "请填写联系人信息");
            return false;
        }
        // A holder field stays null until the list has created that row; in that case this shows a
        // toast instead of validating.
        if (contactHolder == null) {
            ToastUtil.show(activity, "请填写联系人信息");
            return false;
        }
        if (!contactHolder.validate()) {
            return false;
        }
        if (adapter.hasTravellers) {
            if (travellerHolder == null) {
                ToastUtil.show(activity, "请填写旅客信息");
                return false;
            }
            if (!travellerHolder.validate()) {
                return false;
            }
        }
        if (adapter.hasQuestions) {
            if (qaListHolder == null) {
                ToastUtil.show(activity, "请填写问题列表");
                return false;
            }
            if (!qaListHolder.validate()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only one listener is kept; the question holder puts itself here while the hotel list is
     * loading.
     */
    DoOrderFragment$HotelListFetchListener hotelListListener;
    /**
     * Set only when the fetch returns a non-empty list, together with hotelListStatus 0.
     */
    ArrayList<HotelPickupInfo> hotelPickupList;
    private String travellerSummary = "";

    /**
     * The result arrives in HotelListCallback, which sets hotelListStatus and then calls
     * notifyHotelListListener.
     */
    final void fetchHotelList() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("pno", activity.getProductNo());

        HttpHelper.getInstance().post("http://mapi.travel.example/order/hotelList", params, null, new HotelListCallback(this));
    }

    // -1: loading, 0: hotel list available, 1: no hotel list
    int hotelListStatus = -1;
    /**
     * runOnUiThread makes the listener, which changes views, run on the UI thread, whatever thread
     * the callback ran on.
     */
    final void notifyHotelListListener() {
        if (hotelListListener != null) {
            activity.runOnUiThread(new HotelListNotifier(this));
        }
    }

    DoOrderFragment$ContactVH contactHolder;
    DoOrderFragment$TravellerVH travellerHolder;
    DoOrderFragment$QAListVH qaListHolder;
    DoOrderFragment$MyAdapter adapter;

    static class ListSetupListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Global layout fires many times. The zero check makes setup run once, and a brief
            // that still measures 0 leaves setup for a later layout.
            if (fragment.headerHeight == 0) {
                fragment.headerHeight = fragment.productBriefLayout.getMeasuredHeight();
                if (fragment.headerHeight == 0) {
                    return;
                }

                fragment.recyclerView.setHasFixedSize(true);
                fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                // headerHeight is already set at this point, so the header row the adapter creates
                // gets the brief's height.
                fragment.adapter = new DoOrderFragment$MyAdapter(fragment);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.recyclerView.setVisibility(View.VISIBLE);

                fragment.recyclerView.setOnScrollListener(new BriefScrollListener(this));

                // The adapter is built first because hasHotelPickup reads its hasQuestions.
                if (fragment.adapter.hasHotelPickup()) {
                    fragment.fetchHotelList();
                }
            }
        }

        final DoOrderFragment fragment;

        ListSetupListener(DoOrderFragment fragment) {
            super();
            this.fragment = fragment;
        }
    }

    /**
     * Moves the product brief at half the list's scroll speed, keeping its Y between -headerHeight
     * and its starting 0.
     */
    static class BriefScrollListener extends RecyclerView.OnScrollListener {
        final ListSetupListener outer;

        BriefScrollListener(ListSetupListener outer) {
            super();
            this.outer = outer;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Layout position of the topmost child row, 0 while the header spacer is still on
            // screen.
            int firstVisibleItemPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

            // the brief stays put while scrolling back up away from the top
            if (dy <= 0 && firstVisibleItemPos > 1) {
                return;
            }

            // For example, dy = 40 moves the brief up 20 px, and with headerHeight 120 its Y stays in
            // [-120, 0], never below where it started. Integer division makes dy = 1 move it by 0.
            outer.fragment.productBriefLayout.setY(Math.min(Math.max(outer.fragment.productBriefLayout.getY() - (dy / 2), -outer.fragment.headerHeight), 0));
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Turns the fetch outcome into hotelListStatus: 1 after an error or a missing or empty list, 0
     * with the list stored. The status is set before the listener is notified, so the holder reads
     * the new value.
     */
    static class HotelListCallback extends HttpCallback {
        @Override
        public Type getDataType() {
            // The TypeToken subclass carries the full generic type, a ResultPo of a list of
            // HotelPickupInfo, which getDataType hands over for parsing.
            return new HotelListType().getType();
        }

        @Override
        public void onError() {
            fragment.hotelListStatus = 1;
            fragment.notifyHotelListListener();
        }

        @Override
        public void onSuccess(Object result) {
            // The cast relies on the result having been parsed with the type from getDataType.
            ResultPo<ArrayList<HotelPickupInfo>> resultPo = (ResultPo<ArrayList<HotelPickupInfo>>)result;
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

        HotelListCallback(DoOrderFragment fragment) {
            super();
            this.fragment = fragment;
        }
    }

    /**
     * Subclassing TypeToken keeps the generic type argument at runtime, which a plain class
     * literal cannot do.
     */
    static class HotelListType extends TypeToken<ResultPo<ArrayList<HotelPickupInfo>>> {}

    /**
     * Checks the listener again when it runs, then passes on the current status and list.
     */
    static class HotelListNotifier implements Runnable {
        @Override
        public void run() {
            if (fragment.hotelListListener != null) {
                fragment.hotelListListener.onHotelListFetched(fragment.hotelListStatus, fragment.hotelPickupList);
            }
        }

        final DoOrderFragment fragment;

        HotelListNotifier(DoOrderFragment fragment) {
            super();
            this.fragment = fragment;
        }
    }
}
