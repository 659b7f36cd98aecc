/*
 * Drives the order section of a product card: picking a travel date, picking a combo for that
 * date, and listing one traveller-count row per age band of the chosen combo. Selection lives in
 * the PreOrderInfo singleton, so bind ignores its argument and redraws from that shared state, and
 * both dialog callbacks update the singleton and then call bind(null). Choosing a date starts a
 * request for that day's combos. Its progress is kept in comboFetchStatus and forwarded to the
 * most recently created combo dialog.
 */
package com.valmetor.business.detail.viewholder;

import com.valmetor.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.detail.ProductDetailPo;
import com.valmetor.business.detail.preorder.ComboInfoPo;
import com.valmetor.business.detail.preorder.ComboInfoPo$SingleAgeBandPo;
import com.valmetor.business.detail.preorder.ComboSelectorDialog;
import com.valmetor.business.detail.preorder.ComboSelectorDialog$OnComboSelectListener;
import com.valmetor.business.detail.preorder.PreOrderInfo;
import com.valmetor.business.detail.preorder.PriceChangedEvent;
import com.valmetor.business.detail.preorder.TravellerCountItem;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.util.ViewUtil;
import com.valmetor.support.widget.calendar.CalendarDialog;
import com.valmetor.support.widget.calendar.CalendarPickerView$OnDateSelectedListener;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DetailVhOrder extends ProductDetailViewHolder implements View.OnClickListener {
    /**
     * Shared by the network callback and the combo dialog; a dialog created later reads it when it
     * is set up.
     */
    COMBO_FETCH_STATUS comboFetchStatus = COMBO_FETCH_STATUS.NOT_FETCH;
    Button selectDateButton;
    Button selectComboButton;
    TextView travellerCountTitle;
    LinearLayout preorderContainer;
    private String productNo;
    /**
     * Null until the combo button is first clicked; each click replaces it with a new dialog.
     */
    ComboSelectorDialog comboDialog;

    public DetailVhOrder(View root, String productNo) {
        super(root);
        // Views must be injected before initListeners, which dereferences both buttons.
        ButterKnife.inject(this, root);
        this.productNo = productNo;
        initListeners();
    }

    private void initListeners() {
        selectDateButton.setOnClickListener(this);
        selectComboButton.setOnClickListener(this);
    }

    @Override
    public void bind(ProductDetailPo productModel) {
        PreOrderInfo preOrder = PreOrderInfo.getInstance();
        String dateTxt = "选择日期";
        String comboTxt = "选择套餐";
        if (preOrder.getDateInfo() != null) {
            dateTxt = preOrder.getDateDisplay();
            if (preOrder.comboList != null && preOrder.comboIndex > -1) {
                comboTxt = preOrder.comboList.get(preOrder.comboIndex).getTitle();
                comboFetchStatus = COMBO_FETCH_STATUS.FETCH_SUCCESS;
            }
        }

        selectDateButton.setText(dateTxt);
        selectComboButton.setText(comboTxt);
        refreshTravellerCounts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_order_select_date:
                // The calendar opens on the first element of the stored date info, or with null
                // when no date has been chosen yet.
                CalendarDialog.create(v.getContext(), new CalendarPickerView$OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        String[] dateInfo = PreOrderInfo.formatDateInfo(date);
                        PreOrderInfo.getInstance().setDateInfo(dateInfo);
                        bind(null);
                        // The old combo is gone, so the order button drops its price.
                        EventBus.getDefault().post(new PriceChangedEvent());
                        // The fetch runs last, after the label and price are reset; dateInfo[0]
                        // becomes the request's day parameter.
                        fetchPriceByDay(dateInfo[0]);
                    }
                }, PreOrderInfo.getInstance().getDateInfo() == null ? null : PreOrderInfo.getInstance().getDateInfo()[0], productNo
                ).show();
                break;
            case R.id.detail_order_select_combo:
                // Combos depend on the date, so without one the click only shows a prompt and
                // highlights the date button.
                if (!PreOrderInfo.getInstance().hasDateInfo()) {
                    ToastUtil.show(v.getContext(), "请先选择出行日期");
                    ViewUtil.highlight(selectDateButton);
                    return;
                }
                comboDialog = ComboSelectorDialog.create(v.getContext(),
                        new ComboSelectorDialog$OnComboSelectListener() {
                            @Override
                            public void onComboSelected(int position) {
                                // Rebinding updates the combo label, rebuilds the traveller rows
                                // and posts a price change.
                                PreOrderInfo.getInstance().comboIndex = position;
                                bind(null);
                            }
                        }
                );
                comboDialog.setFetchStatus(comboFetchStatus);
                comboDialog.show();
                break;
        }
    }

    /**
     * Rebuilds the rows from scratch, so old rows never pile up. With no selected combo it hides
     * the title and posts nothing. Otherwise it adds one TravellerCountItem per age band, each
     * with card_padding margins, and then posts PriceChangedEvent.
     */
    private void refreshTravellerCounts() {
        preorderContainer.removeAllViews();
        ComboInfoPo comboInfo = PreOrderInfo.getInstance().getSelectedCombo();
        if (comboInfo == null) {
            travellerCountTitle.setVisibility(View.GONE);
            return;
        }
        travellerCountTitle.setVisibility(View.VISIBLE);
        // prepare for layoutParams of different sub traveller views
        LinearLayout.LayoutParams tciLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = itemView.getContext().getResources().getDimensionPixelSize(
                R.dimen.card_padding);
        tciLayoutParam.setMargins(padding, padding, padding, padding);
        // Only priceInfo[0] is used, so the combo needs at least one price entry.
        ComboInfoPo$SingleAgeBandPo[] ageBands = comboInfo.priceInfo[0].ageBands;
        // create TravellerCountItem for each age band
        for (ComboInfoPo$SingleAgeBandPo ageBand : ageBands) {
            TravellerCountItem tci = new TravellerCountItem(itemView.getContext());
            tci.bind(ageBand);
            preorderContainer.addView(tci, tciLayoutParam);
        }
        // notify that the price may have changed
        EventBus.getDefault().post(new PriceChangedEvent());
    }


    /**
     * Fetches the combos of the product for the given day.
     *
     * @param day selected date
     */
    private void fetchPriceByDay(final String day) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pno", productNo);
        params.put("day", day);

        String url = "http://mapi.app.example/product/priceByDay";
        // FETCHING is recorded before the request is sent, so a dialog opened while waiting sees
        // it.
        setFetchStatus(COMBO_FETCH_STATUS.FETCHING);
        HttpHelper.getInstance().post(url, params, "", new HttpCallback() {
            @Override
            public Type getDataType() {
                return new TypeToken<ResultPo<ArrayList<ComboInfoPo>>>() {
                }.getType();
            }

            @Override
            public void onError() {
                setFetchStatus(COMBO_FETCH_STATUS.FETCH_FAILED);
            }

            @Override
            public void onSuccess(Object result) {
                ResultPo<ArrayList<ComboInfoPo>> resultPo = (ResultPo<ArrayList<ComboInfoPo>>) result;
                // Success needs errorCode "0" and a non-empty list; an error code, a null list or
                // an empty list all lead to FETCH_FAILED.
                if ("0".equals(resultPo.errorCode)) {
                    // data received
                    if (resultPo.result != null && resultPo.result.size() > 0) {
                        // Stamps the requested day onto the first combo before the list replaces
                        // PreOrderInfo.comboList.
                        resultPo.result.get(0).date = day; // patch date
                        PreOrderInfo.getInstance().comboList = resultPo.result;
                        setFetchStatus(COMBO_FETCH_STATUS.FETCH_SUCCESS);
                    } else {
                        setFetchStatus(COMBO_FETCH_STATUS.FETCH_FAILED);
                    }
                } else {
                    setFetchStatus(COMBO_FETCH_STATUS.FETCH_FAILED);
                }
            }

            @Override
            public void onRequestCreated(Request request) {

            }
        });
    }

    /**
     * Stores the fetch status and passes it on to the combo dialog, if one was created.
     *
     * @param fetchStatus new status
     */
    private void setFetchStatus(final COMBO_FETCH_STATUS fetchStatus) {
        comboFetchStatus = fetchStatus;
        if (comboDialog != null) {
            // The update is posted to the view's UI thread. The runnable reads the field, not the
            // parameter, so it applies whatever status is current when it runs.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    comboDialog.setFetchStatus(comboFetchStatus);
                }
            });
        }
    }

    /**
     * State of loading the combos for the selected date.
     */
    public enum COMBO_FETCH_STATUS {
        /**
         * NOT_FETCH at start, FETCHING once a request is sent, then FETCH_FAILED or FETCH_SUCCESS
         * from the reply. bind also sets FETCH_SUCCESS when a combo is already chosen.
         */
        NOT_FETCH,
        FETCHING,
        FETCH_FAILED,
        FETCH_SUCCESS,

    }
}
