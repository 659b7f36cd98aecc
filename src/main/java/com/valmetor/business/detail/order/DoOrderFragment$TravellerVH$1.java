package com.valmetor.business.detail.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Shows the name built from the saved data on the label that was tapped. An empty name leaves the
 * label unchanged.
 */
class DoOrderFragment$TravellerVH$1 implements EditTravellerInfoDialog$TravellerInfoListener {
    @Override
    public void onTravellerInfoSaved(HashMap<String, String> data) {
        // the clicked traveller label
        String travellerName = EditTravellerInfoDialog.buildTravellerName(data);
        if (!TextUtils.isEmpty(travellerName)) {
            ((TextView)view).setText(travellerName);
        }
    }

    final View view;

    DoOrderFragment$TravellerVH$1(View view) {
        super();
        this.view = view;
    }
}
