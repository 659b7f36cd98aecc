/*
 * Adapts the favorites list to a RecyclerView, with an optional loading footer as an extra last
 * row. The adapter stores the list it is given and grows or empties that same list through
 * addItems and clear, refreshing every row each time. hasFooter decides whether getItemCount adds
 * one row. getItemViewType marks that last row as type 1, so createHolder inflates the footer
 * layout for it instead of a product row.
 */
package com.valmetor.business.user.collection;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valmetor.R;
import com.valmetor.business.search.filter.po.SearchResultListItem;

import java.util.List;

/**
 * 我的收藏adapter.
 */
public class MineCollectionResultAdapter extends RecyclerView.Adapter<MineCollectionResultViewHolder> {

    //列表对象
    private List<SearchResultListItem> items;
    private Activity activity;
    /**
     * Starts true, so a footer row is counted until the owner calls setHasFooter.
     */
    private boolean hasFooter = true;

    public MineCollectionResultAdapter(Activity activity, List<SearchResultListItem> items) {
        this.items = items;
        this.activity = activity;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void addItems(List<SearchResultListItem> newItems) {
        // Does nothing when the adapter was built with a null list.
        if (items != null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the shared list in place and refreshes the whole list.
     */
    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public MineCollectionResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MineCollectionResultViewHolder createHolder(ViewGroup parent, int viewType) {
        MineCollectionResultViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                vh = new MineCollectionResultViewHolder$ProductViewHolderFooter(
                        inflater.inflate(R.layout.recycler_footer, parent, false));
                break;
            default:
                vh = new MineCollectionResultViewHolder$ProductViewHolderNormal(activity,
                        inflater.inflate(R.layout.product_list_item_district, parent, false));
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(MineCollectionResultViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(MineCollectionResultViewHolder holder, int position) {
        // The footer row sits at position items.size(), so it gets no bind and keeps its static
        // layout.
        if (position < items.size()) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1: 底部, 0: 常规
        if (hasFooter && position == getItemCount() - 1){
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with a footer give 11 rows, with the footer at position 10; without
        // the footer there are 10 rows.
        return items == null ? 0 : (hasFooter ? items.size() + 1 : items.size());
    }
}
