package com.valmetor.business.detail.order;

import android.view.View;
import android.widget.TextView;

/**
 * Opens the language picker preselected with the current choice, which is -1 until one is made.
 */
class DoOrderFragment$QAListVH$1 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        LangServiceDialog.create(holder.itemView.getContext(), bookingInfo.langServices, holder.selectedLangIndex, new DoOrderFragment$QAListVH$1$1(this)).show();
    }

    final DoOrderFragment$QAListVH holder;
    final BookingInfoPo bookingInfo;
    final TextView langServiceView;

    DoOrderFragment$QAListVH$1(DoOrderFragment$QAListVH holder, BookingInfoPo bookingInfo, TextView langServiceView) {
        super();
        this.holder = holder;
        this.bookingInfo = bookingInfo;
        this.langServiceView = langServiceView;
    }
}
