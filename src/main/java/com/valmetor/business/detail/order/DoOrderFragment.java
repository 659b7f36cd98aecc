package com.valmetor.business.detail.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmetor.business.detail.DetailActivity;
import com.valmetor.business.detail.preorder.ComboInfoPo$SingleAgeBandPo;
import com.valmetor.business.detail.preorder.PreOrderInfo;
import com.valmetor.framework.BaseFragment;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.util.ToastUtil;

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
        // Layout inflation goes through BaseFragment.createView, and the view fields are bound
        // after it returns.
        return super.createView(inflater, container, savedInstanceState, 2130903122);
    }

    TextView doorderTitleView;
    TextView doorderDateView;
    TextView doorderComboTitleView;
    TextView doorderTravellerNumView;
    LinearLayout productBriefLayout;
    RecyclerView recyclerView;

    DetailActivity activity;
    int headerHeight;

    /**
     * The host must be a DetailActivity, because the cast fails for any other activity and
     * validation toasts, the product number and the footer height all need it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (DetailActivity)activity;
    }

    @Override
    public void onLayoutInflated() {
    }

    /**
     * Order data collected on this page is cleared with the view, so a new view starts from an
     * empty OrderInfo.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OrderInfo.reset();
    }

    /**
     * Fills the product brief from PreOrderInfo and needs a selected combo with at least one
     * priceInfo entry. For example, age bands with counts 2 and 1 and descriptions "adult" and
     * "child" give the summary "2adult, 1child".
     */
    @Override
    public void onDataReady() {
        PreOrderInfo orderInfo = PreOrderInfo.getInstance();
        doorderTitleView.setText(orderInfo.dateText);
        doorderComboTitleView.setText(orderInfo.getSelectedCombo().getTitle());

        doorderDateView.setText(orderInfo.getDateDisplay());
        // Cleared first so a repeated call does not append to the previous summary.
        travellerSummary = "";
        int count = orderInfo.getSelectedCombo().priceInfo[0].ageBands.length;
        for (int k = 0; k < count; k++) {
            ComboInfoPo$SingleAgeBandPo ageBand = orderInfo.getSelectedCombo().priceInfo[0].ageBands[k];
            travellerSummary += ageBand.getOrderNum() + ageBand.description + (k == count - 1 ? "" : ", ");
        }
        doorderTravellerNumView.setText(travellerSummary);
        // List setup waits for this listener, because the header spacer row must match the brief's
        // measured height.
        productBriefLayout.getViewTreeObserver().addOnGlobalLayoutListener(new DoOrderFragment$1(this));
    }

    /**
     * Checks the sections in display order and stops at the first failure. Holders are null until
     * the RecyclerView has created their rows, and each holder's validate also writes its values
     * into OrderInfo.
     */
    public boolean validate() {
        if (adapter == null) {
            ToastUtil.show(activity, "请填写联系人信息");
            return false;
        }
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
     * Set by QAListVH while the hotel list is still loading.
     */
    DoOrderFragment$HotelListFetchListener hotelListListener;
    ArrayList<HotelPickupInfo> hotelPickupList;
    private String travellerSummary = "";

    /**
     * The result arrives in DoOrderFragment$2, which sets hotelListStatus and then calls
     * notifyHotelListListener.
     */
    final void fetchHotelList() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("pno", activity.getProductNo());

        HttpHelper.getInstance().post("http://mapi.travel.example/order/hotelList", params, null, new DoOrderFragment$2(this));
    }

    // -1: loading, 0: hotel list available, 1: no hotel list
    int hotelListStatus = -1;
    /**
     * The listener updates views, so the call is posted to the UI thread.
     */
    final void notifyHotelListListener() {
        if (hotelListListener != null) {
            activity.runOnUiThread(new DoOrderFragment$3(this));
        }
    }

    /**
     * Assigned by the adapter in onCreateViewHolder and replaced whenever that row is created
     * again.
     */
    DoOrderFragment$ContactVH contactHolder;
    DoOrderFragment$TravellerVH travellerHolder;
    DoOrderFragment$QAListVH qaListHolder;
    DoOrderFragment$MyAdapter adapter;
}
