/*
 * RecyclerView adapter over a list of ComboInfoPo. onCreateViewHolder inflates combo_selector_item
 * into a ComboViewHolder tied to the dialog, and onBindViewHolder hands the combo at that position
 * to the holder's bind.
 */
package com.valmetor.business.detail.preorder;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmetor.business.detail.preorder.ComboInfoPo;

import java.util.ArrayList;

/**
 * Feeds the combo list to the dialog's recycler; every row is a ComboViewHolder.
 */
public class ComboSelectorDialog$MyAdapter extends RecyclerView.Adapter {
  final ComboSelectorDialog dialog;
  private ArrayList<ComboInfoPo> items;

  public ComboSelectorDialog$MyAdapter(ComboSelectorDialog dialog, ArrayList items) {
    this.dialog = dialog;
    // Kept by reference, so the adapter reads whatever the list holds at bind time.
    this.items = items;
  }

  public ComboSelectorDialog$ComboViewHolder createComboViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.combo_selector_item, parent, false);
    // Every holder gets the same dialog, through which row clicks reach its listener.
    return new ComboSelectorDialog$ComboViewHolder(dialog, itemView);
  }

  public void bindComboViewHolder(ComboSelectorDialog$ComboViewHolder holder, int position) {
    // RecyclerView only asks for positions below getItemCount, which is 0 for a null list, so
    // items is non-null here.
    holder.bind(items.get(position));
  }

  @Override
  public int getItemCount() {
    // A null list shows no rows instead of throwing.
    return items == null ? 0 : items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createComboViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // This cast holds because onCreateViewHolder only ever creates ComboViewHolder.
    bindComboViewHolder((ComboSelectorDialog$ComboViewHolder) holder, position);
  }
}
