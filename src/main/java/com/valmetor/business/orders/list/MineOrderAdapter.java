/*
 * Lists order items in a RecyclerView and, while the footer flag is on, adds one load-more row
 * after them. It keeps the list given to its constructor and changes it in place through addItems
 * and clearItems. getItemCount counts that extra row, getItemViewType gives it type 1,
 * createOrderViewHolder builds the footer or a normal holder by type, and binding skips positions
 * past the list, so the footer is never bound to data.
 */
package com.valmetor.business.orders.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public class MineOrderAdapter extends RecyclerView.Adapter<MineOrderViewHolder> {

    private List<OrdersListPo$OrdersListItemPo> items;
    private boolean showFooter = true;

    private MineOrderAdapter$OnItemClickLitener onItemClickListener;

    public MineOrderAdapter(List<OrdersListPo$OrdersListItemPo> list) {
        this.items = list;
    }

    public void setShowFooter(boolean show) {
        this.showFooter = show;
    }

    public void addItems(List<OrdersListPo$OrdersListItemPo> list) {
        if (items != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public void setOnItemClickListener(MineOrderAdapter$OnItemClickLitener listener){
        this.onItemClickListener = listener;
    }

    // view type 1 is the load-more footer shown as the last row, 0 a normal order row
    @Override
    public int getItemViewType(int position) {
        // With 10 items and the footer on, the count is 11 and only position 10 is type 1; with
        // the footer off every position is type 0.
        return showFooter && position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(MineOrderViewHolder viewHolder, int position) {
        bindOrderViewHolder(viewHolder, position);
    }

    @Override
    public MineOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    public MineOrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        MineOrderViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new MineOrderViewHolder$MineOrderViewHolderNormal(layoutInflater, parent);
                // Only normal rows get the listener, and it is read when the holder is built, so
                // holders created before setOnItemClickListener keep the earlier value.
                viewHolder.setOnItemClickListener(onItemClickListener);
                break;
            case 1:
                viewHolder = new MineOrderViewHolder$MineOrderViewHolderFooter(layoutInflater, parent);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    public void bindOrderViewHolder(MineOrderViewHolder viewHolder, int position) {
        // The footer's position equals items.size(), so this check leaves it unbound.
        if(position < items.size()) {
            viewHolder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        int ret = 0;
        if (items != null) {
            // A null list gives zero rows even when the footer is on.
            ret = items.size() + (showFooter ? 1 : 0);
        }
        return ret;
    }
}
