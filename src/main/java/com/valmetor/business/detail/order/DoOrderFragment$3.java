package com.valmetor.business.detail.order;

/**
 * Delivers the current status and list on the UI thread. hotelPickupList is assigned only when the
 * status is 0.
 */
class DoOrderFragment$3 implements Runnable {
    @Override
    public void run() {
        if (fragment.hotelListListener != null) {
            fragment.hotelListListener.onHotelListFetched(fragment.hotelListStatus, fragment.hotelPickupList);
        }
    }

    final DoOrderFragment fragment;

    DoOrderFragment$3(DoOrderFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
