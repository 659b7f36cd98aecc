/*
 * Feeds a RecyclerView with search result items and, while hasMore is true, one extra loading row
 * at the end. getItemCount adds that row, getItemViewType gives it type 1, onCreateViewHolder
 * builds a footer holder for type 1 and a product holder for anything else, and onBindViewHolder
 * binds only positions that map to a real item. appendItems and clearItems change the same list
 * the constructor received and then redraw everything.
 */
package com.valmetor.business.search.travel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valmetor.business.search.filter.po.SearchResultListItem;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultViewHolder> {
    private List<SearchResultListItem> items;
    /**
     * Starts true, so the footer shows until the owner says otherwise through setHasMore.
     */
    private boolean hasMore = true;
    private Activity activity;
    
    public SearchResultAdapter(Activity activity, List<SearchResultListItem> items) {
        this.items = items;
        this.activity = activity;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Adds to the list handed to the constructor, so the caller's list grows too; with a null list
     * nothing happens.
     */
    public void appendItems(List<SearchResultListItem> list) {
        if (items != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SearchResultViewHolder holder;
        switch (viewType) {
            case 1: 
                holder = new SearchResultViewHolder.ProductViewHolderFooter(inflater, parent);
                break;
            default:
                holder = new SearchResultViewHolder.ProductViewHolderNormal(activity, inflater, parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        // The footer sits at position items.size(), so this check keeps it from being bound to an
        // item.
        if (position < items.size()) {
            holder.bind(items.get(position));
        }
    }

    // While more pages remain, the last row is the loading footer (view type 1).
    @Override
    public int getItemViewType(final int position) {
        return hasMore && (position == getItemCount() - 1) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // With 10 items and hasMore true this gives 11, and position 10 is the footer; a null list
        // gives 0 even when hasMore is true.
        int n = 0;
        if (items != null) {
            n = items.size();
            if (hasMore) {
                n++;
            }
        }
        return n;
    }
    
}
