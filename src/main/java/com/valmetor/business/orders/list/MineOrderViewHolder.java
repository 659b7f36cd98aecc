/*
 * Base holder for order rows: its constructor injects the subclass's view fields with ButterKnife,
 * and bind and setOnItemClickListener are empty defaults that the normal row overrides.
 */
package com.valmetor.business.orders.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class MineOrderViewHolder extends RecyclerView.ViewHolder {

    public MineOrderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bind(OrdersListPo$OrdersListItemPo item) {
    }

    public void setOnItemClickListener(MineOrderAdapter$OnItemClickLitener listener){

    }

}
