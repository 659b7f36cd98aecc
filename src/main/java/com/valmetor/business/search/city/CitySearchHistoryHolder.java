/*
 * Shows one saved CitySearchRecord as a RecyclerView row. A click anywhere on the row goes to the
 * SearchItemClickListener with the row view, whose tag holds the bound record.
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

public class CitySearchHistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    @InjectView(R.id.search_item_title)
    TextView searchItemTitle;

    private SearchItemClickListener itemClickListener;

    public CitySearchHistoryHolder(View view) {
        super(view);
        // Only the row view gets this listener, so onClick receives the item view that carries the
        // tag.
        view.setOnClickListener(this);
        ButterKnife.inject(this, view);
    }

    public CitySearchHistoryHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent only supplies
        // layout params.
        this(inflater.inflate(R.layout.item_city_autocomplete, parent, false));
    }

    public void bindRecord(CitySearchRecord record) {
        searchItemTitle.setText(record.key_word);
        // Listeners read the record back through getTag.
        itemView.setTag(record);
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
