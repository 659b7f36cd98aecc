/*
 * One row of the hotel pickup list. It shows a hotel's name and address and highlights the
 * selected row. A tap anywhere on the row reports the row position to the dialog's listener and
 * then closes the dialog.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HotelPickupDialog$ItemViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView addressView;
    /**
     * Gives the row the dialog's context for colours, and access to its listener and dismiss.
     */
    final HotelPickupDialog dialog;

    public HotelPickupDialog$ItemViewHolder(final HotelPickupDialog dialog, View view) {
        super(view);

        this.dialog = dialog;
        // Must run before the click wiring below, since it fills titleView and addressView.
        ButterKnife.inject(this, view);

        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                titleView.setSelected(true);

                // The listener is optional. getAdapterPosition is read at click time, so a
                // recycled holder reports the row it shows now.
                if (HotelPickupDialog$ItemViewHolder.this.dialog.listener != null) {
                    HotelPickupDialog$ItemViewHolder.this.dialog.listener.onItemSelected(getAdapterPosition());
                }

                HotelPickupDialog$ItemViewHolder.this.dialog.dismiss();
            }
        };
        view.setOnClickListener(listener);
        // The same listener sits on the row and on both text views, so a tap on any of them
        // selects the row.
        titleView.setOnClickListener(listener);
        addressView.setOnClickListener(listener);
    }

    public void bind(HotelPickupInfo hotel, boolean isSelected) {
        titleView.setText(hotel.name);
        // A null or empty address shows a placeholder text instead.
        addressView.setText(TextUtils.isEmpty(hotel.address) ? "暂无地址" : hotel.address);
        // Selection and background are set for both states on every bind, because holders are
        // reused; setting only the selected state would leave old highlights on recycled rows.
        titleView.setSelected(isSelected);
        titleView.setBackgroundColor(isSelected
                ? dialog.context.getResources().getColor(R.color.sky_blue)
                : dialog.context.getResources().getColor(R.color.common_bk_light));
        addressView.setSelected(isSelected);
        addressView.setBackgroundColor(isSelected
                ? dialog.context.getResources().getColor(R.color.sky_blue)
                : dialog.context.getResources().getColor(R.color.common_bk_light));
    }
}
