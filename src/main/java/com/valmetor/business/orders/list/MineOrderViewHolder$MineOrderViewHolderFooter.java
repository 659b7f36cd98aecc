/*
 * Holder for the load-more footer row: it inflates the footer layout without attaching it and
 * keeps the base class's empty bind.
 */
package com.valmetor.business.orders.list;

import com.valmetor.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class MineOrderViewHolder$MineOrderViewHolderFooter extends MineOrderViewHolder {
    public MineOrderViewHolder$MineOrderViewHolderFooter(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(layoutInflater.inflate(R.layout.recycler_footer, viewGroup, false));
    }
}
