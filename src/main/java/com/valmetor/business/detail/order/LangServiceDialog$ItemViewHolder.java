/*
 * One row of the language list. It shows a language name and highlights the selected row. A tap
 * reports the row position to the dialog's listener and then closes the dialog.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LangServiceDialog$ItemViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    final LangServiceDialog dialog;

    public LangServiceDialog$ItemViewHolder(final LangServiceDialog dialog, View view) {
        super(view);

        this.dialog = dialog;
        // Fills titleView, which the click wiring below needs.
        ButterKnife.inject(this, view);

        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                titleView.setSelected(true);

                // The listener is optional. The position comes from getAdapterPosition at click
                // time.
                if (LangServiceDialog$ItemViewHolder.this.dialog.listener != null) {
                    LangServiceDialog$ItemViewHolder.this.dialog.listener.onItemSelected(getAdapterPosition());
                }

                LangServiceDialog$ItemViewHolder.this.dialog.dismiss();
            }
        };
        view.setOnClickListener(listener);
        // Both the row and its text view carry the listener, so a tap on either selects the row.
        titleView.setOnClickListener(listener);
    }

    public void bind(String title, boolean isSelected) {
        titleView.setText(title);
        // Both states are set on every bind because holders are recycled across rows.
        titleView.setSelected(isSelected);
        titleView.setBackgroundColor(isSelected
                ? dialog.context.getResources().getColor(R.color.sky_blue)
                : dialog.context.getResources().getColor(R.color.common_bk_light));
    }
}
