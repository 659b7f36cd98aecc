/*
 * Adapter for the comment list: one normal row per comment, plus an optional trailing footer row.
 * The activity sets the footer with setHasFooter and appends later pages with addItems.
 * getItemViewType and getItemCount both take the footer into account.
 */
package com.valmetor.business.detail.comment;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ProductCommentAdapter extends RecyclerView.Adapter<ProductCommentVH> {

    private ArrayList<ProductCommentPo> items;
    /**
     * Starts true; the activity overrides it from hasMore before attaching the adapter.
     */
    private boolean hasFooter = true;

    public ProductCommentAdapter(ArrayList<ProductCommentPo> items) {
        this.items = items;
    }

    public void addItems(ArrayList<ProductCommentPo> newItems){
        // Appends to the same list passed to the constructor, then redraws all rows.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    @Override
    public ProductCommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductCommentVH vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType){
            case ProductCommentVH.FOOTER_VIEW:
                vh = new ProductCommentVH.FooterVH(inflater.inflate(R.layout.recycler_footer, parent, false));
                break;
            case ProductCommentVH.NORMAL_VIEW:
            default:
                vh = new ProductCommentVH.NormalVH(inflater.inflate(R.layout.product_comments_item, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(ProductCommentVH vh, final int position) {
        if (position < items.size()) {
            vh.bind(items.get(position));
        } else {
            // Only the footer position lands here; it is bound with null.
            vh.bind(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 comments and a footer, the count is 21 and only position 20 gets the footer
        // type.
        return hasFooter && position == getItemCount() - 1 ? ProductCommentVH.FOOTER_VIEW : ProductCommentVH.NORMAL_VIEW;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        // A null list gives 0 rows even when hasFooter is set.
        if (items != null) {
            itemCount = items.size();
            if (hasFooter) {
                itemCount++;
            }
        }
        return itemCount;
    }

}
