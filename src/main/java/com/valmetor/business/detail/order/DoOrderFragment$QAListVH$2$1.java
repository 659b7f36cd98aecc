package com.valmetor.business.detail.order;

class DoOrderFragment$QAListVH$2$1 implements OnItemSelectedListener {
    @Override
    public void onItemSelected(int index) {
        // The index points into fragment.hotelPickupList, which is set whenever this picker is
        // reachable.
        outer.holder.selectedHotelIndex = index;
        outer.view.setText(outer.holder.fragment.hotelPickupList.get(index).name);
    }

    final DoOrderFragment$QAListVH$2 outer;

    DoOrderFragment$QAListVH$2$1(DoOrderFragment$QAListVH$2 outer) {
        super();
        this.outer = outer;
    }
}
