package com.valmetor.business.detail.order;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EditTravellerInfoDialog$CertValidDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EditTravellerInfoDialog dialog;

    EditTravellerInfoDialog$CertValidDateSetListener(EditTravellerInfoDialog editTravellerInfoDialog) {
        dialog = editTravellerInfoDialog;
    }

    /**
     * The picker's month j is 0-based, hence j + 1. Numbers are not zero-padded, so month index 0
     * becomes "1".
     */
    public void onDateSet(DatePicker datepicker, int i, int j, int k) {
        String s = String.format("%d-%d-%d", new Object[]{
            Integer.valueOf(i), Integer.valueOf(j + 1), Integer.valueOf(k)
        });
        dialog.setCertValidDate(s);
    }
}
