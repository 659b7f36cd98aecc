package com.valmetor.business.detail.order;

import android.widget.CompoundButton;

class EditTravellerInfoDialog$1 implements CompoundButton.OnCheckedChangeListener {
    final EditTravellerInfoDialog dialog;

    EditTravellerInfoDialog$1(EditTravellerInfoDialog editTravellerInfoDialog) {
        dialog = editTravellerInfoDialog;
    }

    /**
     * When one radio becomes checked the other is cleared. Unchecking does nothing, so both may
     * end up unchecked.
     */
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag)
            if (compoundbutton == dialog.maleRadio)
                dialog.femaleRadio.setChecked(false);
            else
                dialog.maleRadio.setChecked(false);
    }
}
