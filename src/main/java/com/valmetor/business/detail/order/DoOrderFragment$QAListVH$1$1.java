package com.valmetor.business.detail.order;

class DoOrderFragment$QAListVH$1$1 implements OnItemSelectedListener {
    final DoOrderFragment$QAListVH$1 outer;

    DoOrderFragment$QAListVH$1$1(DoOrderFragment$QAListVH$1 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onItemSelected(int index) {
        // validate reads this index, and the label shows langServices at that index.
        outer.holder.selectedLangIndex = index;
        outer.langServiceView.setText(outer.bookingInfo.langServices[index]);
    }
}
