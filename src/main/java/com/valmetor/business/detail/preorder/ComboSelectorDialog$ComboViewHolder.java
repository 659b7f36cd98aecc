/*
 * View holder for a combo row in ComboSelectorDialog. Its constructor binds the views and gives
 * the card and the radio button one shared click listener; a click passes the holder's adapter
 * position to the dialog's listener and then dismisses the dialog. bind shows a combo's title,
 * description and starting price, and marks the row whose index matches PreOrderInfo's comboIndex.
 */
package com.valmetor.business.detail.preorder;

import com.valmetor.R;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmetor.business.detail.preorder.ComboInfoPo;
import com.valmetor.business.detail.preorder.PreOrderInfo;
import com.valmetor.support.util.StringEx;

/**
 * One combo row; a tap on the card or on its radio button reports the pick and closes the dialog.
 */
public class ComboSelectorDialog$ComboViewHolder extends RecyclerView.ViewHolder {
  final ComboSelectorDialog dialog;
  RadioButton radioButton;
  TextView title;
  TextView description;
  TextView price;

  public ComboSelectorDialog$ComboViewHolder(ComboSelectorDialog dialog, View itemView) {
    super(itemView);

    this.dialog = dialog;

    // This must come before radioButton.setOnClickListener below, because radioButton is null
    // until it is injected.
    ButterKnife.inject(this, itemView);

    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The button is checked by hand because the card shares this listener and is not a
        // RadioButton.
        if (v instanceof RadioButton) {
          ((RadioButton) v).setChecked(true);
        }

        // listener may be unset; the dialog still dismisses.
        if (dialog.listener != null) {
          // The adapter position is the index in the list the adapter holds. It is -1
          // (NO_POSITION) if the row is no longer bound, and the listener then receives -1.
          dialog.listener.onComboSelected(getAdapterPosition());
        }
        dialog.dismiss();
      }
    };

    itemView.setOnClickListener(listener);
    radioButton.setOnClickListener(listener);
  }

  public void bind(ComboInfoPo combo) {
    // The selection comes from the shared PreOrderInfo, not from the holder, so only the row whose
    // index equals comboIndex is checked; with comboIndex -1, none is.
    boolean checked = getAdapterPosition() == PreOrderInfo.getInstance().comboIndex;
    title.setText(combo.getTitle());
    description.setText(combo.getDescription());
    // Shows the first price entry as a starting price, so priceInfo must hold at least one entry.
    price.setText("￥" + StringEx.formatPrice(combo.priceInfo[0].getPrice()) + "起");
    CardView v = (CardView) this.itemView;
    // Both branches set the button and the color because holders are reused for other rows.
    if (checked) {
      radioButton.setChecked(true);
      v.setCardBackgroundColor(v.getContext().getResources().getColor(android.R.color.white));
    } else {
      radioButton.setChecked(false);
      v.setCardBackgroundColor(v.getContext().getResources().getColor(R.color.combo_card_unselected_bg));
    }
  }
}
