package com.valmetor.business.orders.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valmetor.business.homepage.RecyclerViewAnimator;

class MineOrderFragment$1 extends RecyclerViewAnimator {
    final MineOrderFragment fragment;
    final LinearLayoutManager layoutManager;

    MineOrderFragment$1(MineOrderFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    // loads the next page once scrolling stops on the last row
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Loads only when scrolling is idle (state 0) and the last visible row is the adapter's
        // last row, which is the footer while hasMore holds.
        if (fragment.hasMore && scrollState == 0 && fragment.adapter != null && lastVisibleItem == fragment.adapter.getItemCount() - 1) {
            // Incremented before the load so that getRequestParams asks for the following page;
            // hasMore waits for its reply, so stopping on the footer again asks for nothing more.
            fragment.hasMore = false;
            fragment.pageNum++;
            fragment.loadData(false);
        }
    }
}
