/*
 * Builds the traveller block of the order form: one clickable row per traveller, grouped by the
 * first booking info's age bands, with the first row marked as the main traveller. Tapping a row
 * opens EditTravellerInfoDialog with that row's saved data. Tapping its contact button picks a
 * saved passenger after a login check and opens the same dialog prefilled. Saved names replace the
 * row text, and validate only compares how many travellers OrderInfo holds against the number of
 * rows.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmetor.business.detail.peoplelist.IPeople;
import com.valmetor.business.detail.peoplelist.PassengerPo;
import com.valmetor.business.user.UserManager;
import com.valmetor.support.util.LogUtil;
import com.valmetor.support.util.ToastUtil;

import java.util.HashMap;

/**
 * 出发旅客明细信息
 */
public class DoOrderFragment$TravellerVH extends DoOrderFragment$DoOrderVH implements View.OnClickListener, PeopleListDialog.OnPeopleSelectedListener {
    public DoOrderFragment$TravellerVH(DoOrderFragment fragment, View itemView) {
        super(fragment, itemView);
        // The root of this row's layout must be a LinearLayout, since each traveller row is added
        // to it.
        container = (LinearLayout)itemView;
    }

    private boolean initialized;
    /**
     * Total rows built, the sum of nums over every age band; validate compares OrderInfo's
     * traveller count with it.
     */
    private int travellerCount = 0;
    private LinearLayout container;

    /**
     * The row label whose contact button was tapped last; onPeopleSelected and
     * SelectedLabelUpdater work on it.
     */
    TextView selectedView;

    @Override
    public void bindAdapter(DoOrderFragment$MyAdapter adapter) {
        super.bindAdapter(adapter);
        if (initialized) {
            return;
        }
        initialized = true;

        BookingInfoPo$TravellerInfoPo[] travellers = OrderInfo.getInstance().preOrderResult.bookingInfos[0].travellers;
        boolean bMain = true;
        // Counts rows across all bands, so each traveller gets a distinct index, which onClick
        // uses to look up saved data.
        int pidOffset = 0;
        for (BookingInfoPo$TravellerInfoPo ageTravellers : travellers) {
            travellerCount += ageTravellers.nums;

            // k runs from nums down to 1, so travellerIndex goes from 0 to nums-1 within the band
            // while pidOffset keeps counting. With band A of 2 and band B of 1, the rows get
            // (index 0, pid 0) as the main traveller, then (1, 1) shown as A number 2, then (0, 2)
            // shown as B number 1.
            for (int k = ageTravellers.nums; k > 0; k--, pidOffset++) {
                int travellerIndex = ageTravellers.nums - k;  // start with zero
                View itemView = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.doorder_traveller_item, container, false);
                TextView mainTravellerTag = (TextView)itemView.findViewById(R.id.doorder_traveller_tag);
                ImageView contactButton = (ImageView)itemView.findViewById(R.id.doorder_traveller_contact);
                TextView label = (TextView)itemView.findViewById(R.id.doorder_traveller_label);
                TextView mainTravellerDesc = (TextView)itemView.findViewById(R.id.doorder_traveller_desc);
                mainTravellerDesc.setVisibility(bMain ? View.VISIBLE : View.GONE);
                mainTravellerTag.setText(bMain ? "主要出行旅客" : ageTravellers.bandName + "旅客 " + (travellerIndex + 1));
                label.setText("点击填写旅客信息");
                label.setTag(new TravellerDescriptor(bMain, ageTravellers.bandName, ageTravellers.bandId, travellerIndex, pidOffset, ageTravellers.nums, ageTravellers.skuCode, Float.toString(ageTravellers.price)));
                label.setOnClickListener(this);

                // The contact button's tag is its row label, so onClick can tell which row a
                // picked passenger belongs to.
                contactButton.setTag(label);
                contactButton.setOnClickListener(this);

                container.addView(itemView);
                bMain = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doorder_traveller_contact: {
                if (!UserManager.getInstance().requireLogin(v.getContext(), "选择常用旅客需先登录")) {
                    break;
                }

                // Only a button tagged with a label opens the people dialog; selectedView
                // remembers that label for onPeopleSelected.
                if (v.getTag() instanceof TextView) {
                    selectedView = (TextView) v.getTag();
                    PeopleListDialog.create(v.getContext(), 1, 1, 0, "可选常用旅客", this).show();
                }
                break;
            }
            default: {
                // the traveller label carries a TravellerDescriptor tag
                if (v.getTag() instanceof TravellerDescriptor) {
                    TravellerDescriptor desc = (TravellerDescriptor)v.getTag();
                    // Saved data is looked up by desc.pidOffset; with none saved the dialog opens
                    // with no data.
                    HashMap<String, String> data = OrderInfo.getInstance().travellers.get(desc.pidOffset);
                    EditTravellerInfoDialog.createFromMap(fragment.getActivity(),
                            desc,
                            data,
                            new TappedLabelUpdater(v)).show();
                }
                break;
            }
        }
    }

    @Override
    public boolean validate() {
        // With no adapter yet, or no travellers, this block does not stop the order.
        if (adapter == null || !adapter.hasTravellers) {
            return true;
        }

        // Passes when the number of entries in OrderInfo.travellers equals travellerCount; which
        // rows those entries belong to is not checked here.
        boolean bOk = OrderInfo.getInstance().travellers.size() == travellerCount;
        if (!bOk) {
            ToastUtil.show(fragment.activity, "请点击填写出行旅客信息");
        }
        return bOk;
    }

    @Override
    public void onPeopleSelected(IPeople contact) {
        LogUtil.log("选择了旅客: " + contact.getName());

        // The picked person must be a PassengerPo, as this cast requires.
        PassengerPo passengerPo = (PassengerPo)contact;
        // With no remembered label, or a label without a descriptor, the pick is only logged.
        if (selectedView != null && selectedView.getTag() instanceof TravellerDescriptor) {
            TravellerDescriptor desc = (TravellerDescriptor)selectedView.getTag();
            EditTravellerInfoDialog.createFromPassenger(fragment.getActivity(),
                    desc,
                    passengerPo,
                    new SelectedLabelUpdater(this)).show();
        }
    }

    /**
     * Writes the name built from the saved data into the label that was tapped; an empty name
     * leaves the label unchanged. It does not store the data itself.
     */
    static class TappedLabelUpdater implements EditTravellerInfoDialog$TravellerInfoListener {
        @Override
        public void onTravellerInfoSaved(HashMap<String, String> data) {
            // the clicked traveller label
            String travellerName = EditTravellerInfoDialog.buildTravellerName(data);
            if (!TextUtils.isEmpty(travellerName)) {
                ((TextView)view).setText(travellerName);
            }
        }

        final View view;

        TappedLabelUpdater(View view) {
            super();
            this.view = view;
        }
    }

    /**
     * Works like TappedLabelUpdater, but writes to holder.selectedView as it stands when the
     * dialog saves.
     */
    static class SelectedLabelUpdater implements EditTravellerInfoDialog$TravellerInfoListener {
        @Override
        public void onTravellerInfoSaved(HashMap<String, String> data) {
            String travellerName = EditTravellerInfoDialog.buildTravellerName(data);
            if (!TextUtils.isEmpty(travellerName)) {
                holder.selectedView.setText(travellerName);
            }
        }

        final DoOrderFragment$TravellerVH holder;

        SelectedLabelUpdater(DoOrderFragment$TravellerVH holder) {
            super();
            this.holder = holder;
        }
    }
}
