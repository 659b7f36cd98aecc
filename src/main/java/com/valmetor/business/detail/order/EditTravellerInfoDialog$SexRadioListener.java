/*
 * Listener shared by the male and female radio buttons of EditTravellerInfoDialog; it keeps them
 * mutually exclusive by unchecking the other button.
 */
package com.valmetor.business.detail.order;

import android.widget.CompoundButton;

class EditTravellerInfoDialog$SexRadioListener implements CompoundButton.OnCheckedChangeListener {
    final EditTravellerInfoDialog dialog;

    EditTravellerInfoDialog$SexRadioListener(EditTravellerInfoDialog editTravellerInfoDialog) {
        dialog = editTravellerInfoDialog;
    }

    /**
     * When one radio becomes checked the other is cleared. Unchecking does nothing, so both may
     * end up unchecked.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked(false) fires this listener again with isChecked false, and that call stops at
        // this test, so the toggling does not loop.
        if (isChecked)
            if (buttonView == dialog.maleRadio)
                dialog.femaleRadio.setChecked(false);
            else
                dialog.maleRadio.setChecked(false);
    }
}
