package com.valmetor.business.detail.order;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Shows the saved name on the label whose contact button was used. An empty name leaves it
 * unchanged.
 */
class DoOrderFragment$TravellerVH$2 implements EditTravellerInfoDialog$TravellerInfoListener {
    @Override
    public void onTravellerInfoSaved(HashMap<String, String> data) {
        String travellerName = EditTravellerInfoDialog.buildTravellerName(data);
        if (!TextUtils.isEmpty(travellerName)) {
            holder.selectedView.setText(travellerName);
        }
    }

    final DoOrderFragment$TravellerVH holder;

    DoOrderFragment$TravellerVH$2(DoOrderFragment$TravellerVH holder) {
        super();
        this.holder = holder;
    }
}
