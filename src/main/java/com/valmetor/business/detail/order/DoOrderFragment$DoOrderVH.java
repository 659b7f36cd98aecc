/*
 * Base holder for every order-form row: it keeps the fragment, injects its views at construction,
 * takes the adapter on each bind, and passes validation by default.
 */
package com.valmetor.business.detail.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class DoOrderFragment$DoOrderVH extends RecyclerView.ViewHolder {
    public DoOrderFragment$DoOrderVH(DoOrderFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        ButterKnife.inject(this, itemView);
    }

    public void bindAdapter(DoOrderFragment$MyAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean validate() {
        return true;
    }

    protected DoOrderFragment$MyAdapter adapter;

    final DoOrderFragment fragment;
}
