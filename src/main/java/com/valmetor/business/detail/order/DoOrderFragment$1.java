package com.valmetor.business.detail.order;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Sets up the list once, on the first layout pass where the brief has a nonzero height.
 */
class DoOrderFragment$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
        // A nonzero headerHeight marks setup as done, so later layout passes do nothing.
        if (fragment.headerHeight == 0) {
            fragment.headerHeight = fragment.productBriefLayout.getMeasuredHeight();
            if (fragment.headerHeight == 0) {
                // Not measured yet, so the next layout pass tries again.
                return;
            }

            fragment.recyclerView.setHasFixedSize(true);
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            // The adapter is created only now because its header spacer uses headerHeight.
            fragment.adapter = new DoOrderFragment$MyAdapter(fragment);
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.recyclerView.setVisibility(View.VISIBLE);

            fragment.recyclerView.setOnScrollListener(new DoOrderFragment$1$1(this));

            // The hotel list is requested only when the booking has a hotel pickup question.
            if (fragment.adapter.hasHotelPickup()) {
                fragment.fetchHotelList();
            }
        }
    }

    final DoOrderFragment fragment;

    DoOrderFragment$1(DoOrderFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
