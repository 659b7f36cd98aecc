/*
 * Base holder for favorites rows. Its constructor runs ButterKnife injection on the row view, and
 * its empty bind is the default that product rows override.
 */
package com.valmetor.business.user.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valmetor.business.search.filter.po.SearchResultListItem;

/**
 * 我的收藏见第列表ViewHolder.
 */
public abstract class MineCollectionResultViewHolder extends RecyclerView.ViewHolder {

    public MineCollectionResultViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bind(SearchResultListItem item) {

    }
}
