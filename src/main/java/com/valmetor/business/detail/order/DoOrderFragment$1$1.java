package com.valmetor.business.detail.order;

import android.support.v7.widget.RecyclerView;

/**
 * Moves the product brief at half the list's scroll speed, keeping its Y between -headerHeight
 * and its starting 0.
 */
class DoOrderFragment$1$1 extends RecyclerView.OnScrollListener {
    final DoOrderFragment$1 outer;

    DoOrderFragment$1$1(DoOrderFragment$1 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItemPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

        // the brief stays put while scrolling back up away from the top
        if (dy <= 0 && lastVisibleItemPos > 1) {
            return;
        }

        // For example, dy = 40 moves the brief up 20 px, and with headerHeight 120 its Y stays in
        // [-120, 0], never below where it started. Integer division makes dy = 1 move it by 0.
        outer.fragment.productBriefLayout.setY(Math.min(Math.max(outer.fragment.productBriefLayout.getY() - (dy / 2), -outer.fragment.headerHeight), 0));
        super.onScrolled(recyclerView, dx, dy);
    }
}
