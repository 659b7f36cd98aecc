/*
 * Adapts the user's comments to a RecyclerView, with an optional footer as an extra last row. It
 * stores the list it is given and appends to it in addItems, refreshing every row. getItemCount
 * adds one row while hasFooter is true, and getItemViewType gives that last row type 1.
 * createHolder builds a footer holder for type 1 and, for every other type, a comment holder that
 * also receives the activity.
 */
package com.valmetor.business.user.comments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 我的评论adapter.
 */
public class MineCommentsResultAdapter extends RecyclerView.Adapter<MineCommentsResultViewHolder> {

    //列表对象
    private List<MineCommentsData$CommentsEnity> items;
    private Activity activity;
    /**
     * True until setHasFooter is called, so a new adapter counts a footer row.
     */
    private boolean hasFooter = true;

    public MineCommentsResultAdapter(Activity activity, List<MineCommentsData$CommentsEnity> items) {
        this.items = items;
        this.activity = activity;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void addItems(List<MineCommentsData$CommentsEnity> newItems) {
        if (items != null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public MineCommentsResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MineCommentsResultViewHolder createHolder(ViewGroup parent, int viewType) {
        MineCommentsResultViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                vh = new MineCommentsResultViewHolder.MineCommentsFooterResultViewHolder(inflater, parent);
                break;
            default:
                vh = new MineCommentsResultViewHolder.MineCommentsNormalResultViewHolder(activity, inflater, parent);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(MineCommentsResultViewHolder holder, int position) {
        bindHolder(holder, position);
    }


    public void bindHolder(MineCommentsResultViewHolder holder, int position) {
        // Positions at or past items.size() are the footer and get no bind call.
        if (position < items.size()) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1: 底部, 0: 常规
        if (hasFooter && position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Example: 5 comments with a footer give 6 rows, with the footer at position 5.
        return items == null ? 0 : (hasFooter ? items.size() + 1 : items.size());
    }
}
