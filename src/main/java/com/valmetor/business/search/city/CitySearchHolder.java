/*
 * Shows one hot-search entry from CitySearchPo as a RecyclerView row, in the same layout as the
 * history rows. A row click goes to the SearchItemClickListener with the row view, whose tag holds
 * the bound HotSearchPo.
 */
package com.valmetor.business.search.city;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class CitySearchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @InjectView(R.id.search_item_title)
    TextView searchItemTitle;
    private SearchItemClickListener itemClickListener;

    public CitySearchHolder(View view) {
        super(view);
        // The listener is registered on the row view itself, so a click anywhere on the row
        // reaches onClick.
        view.setOnClickListener(this);
        ButterKnife.inject(this, view);
    }

    public CitySearchHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_city_autocomplete, parent, false));
    }

    public void bindHotSearch(CitySearchPo.HotSearchPo hotSearch) {
        // Only name is shown; departurePlace stays reachable through the tag.
        searchItemTitle.setText(hotSearch.name);
        itemView.setTag(hotSearch);
    }

    @Override
    public void onClick(View v) {

        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    public void setItemClickListener(SearchItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
