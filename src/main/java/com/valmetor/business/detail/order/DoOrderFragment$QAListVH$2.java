package com.valmetor.business.detail.order;

import android.view.View;
import android.widget.TextView;

/**
 * Opens the hotel picker titled with the special question. It is attached only after the list
 * arrived with status 0.
 */
class DoOrderFragment$QAListVH$2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        HotelPickupDialog.create(holder.itemView.getContext(), holder.specialQuestion.title, holder.fragment.hotelPickupList, holder.selectedHotelIndex, new DoOrderFragment$QAListVH$2$1(this)).show();
    }

    final DoOrderFragment$QAListVH holder;
    final TextView view;

    DoOrderFragment$QAListVH$2(DoOrderFragment$QAListVH holder, TextView view) {
        super();
        this.holder = holder;
        this.view = view;
    }
}
