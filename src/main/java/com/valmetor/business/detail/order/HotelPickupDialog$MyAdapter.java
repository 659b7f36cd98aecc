/*
 * Feeds a list of hotels to the pickup dialog's RecyclerView. It creates one row holder per
 * visible item and marks the row whose position equals the initial selection.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HotelPickupDialog$MyAdapter extends RecyclerView.Adapter<HotelPickupDialog$ItemViewHolder> {
    private ArrayList<HotelPickupInfo> hotelList;
    /**
     * Fixed at construction; a tap does not move it, because the dialog closes on selection.
     */
    private int selectedIndex;
    final HotelPickupDialog dialog;

    public HotelPickupDialog$MyAdapter(HotelPickupDialog dialog, ArrayList<HotelPickupInfo> hotelList, int selection) {
        super();
        this.dialog = dialog;
        this.hotelList = hotelList;
        selectedIndex = selection;
    }

    @Override
    public HotelPickupDialog$ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.dialog_hotel_pickup_item, parent, false);
        return new HotelPickupDialog$ItemViewHolder(dialog, root);
    }

    @Override
    public void onBindViewHolder(HotelPickupDialog$ItemViewHolder holder, int position) {
        // With selection 2, only the third hotel is drawn highlighted; a selection of -1 or past
        // the end highlights nothing.
        holder.bind(hotelList.get(position), (position == selectedIndex));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked for an item.
        return hotelList == null ? 0 : hotelList.size();
    }
}
