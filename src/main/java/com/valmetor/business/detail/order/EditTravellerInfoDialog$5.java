package com.valmetor.business.detail.order;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EditTravellerInfoDialog$5 implements DatePickerDialog.OnDateSetListener {
    final EditTravellerInfoDialog dialog;

    EditTravellerInfoDialog$5(EditTravellerInfoDialog editTravellerInfoDialog) {
        dialog = editTravellerInfoDialog;
    }

    /**
     * Same format as the certificate date: the month is made 1-based and no zero padding is added.
     */
    public void onDateSet(DatePicker datepicker, int i, int j, int k) {
        dialog.setBirthdate(
                String.format("%d-%d-%d", new Object[]{Integer.valueOf(i), Integer.valueOf(j + 1), Integer.valueOf(k)}));
    }
}
