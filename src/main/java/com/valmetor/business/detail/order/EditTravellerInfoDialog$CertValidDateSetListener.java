/*
 * Date-picker callback that formats the chosen certificate validity date and stores it in
 * EditTravellerInfoDialog through setCertValidDate.
 */
package com.valmetor.business.detail.order;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EditTravellerInfoDialog$CertValidDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EditTravellerInfoDialog dialog;

    EditTravellerInfoDialog$CertValidDateSetListener(EditTravellerInfoDialog editTravellerInfoDialog) {
        dialog = editTravellerInfoDialog;
    }

    /**
     * The picker's month is 0-based, hence month + 1. Numbers are not zero-padded, so month index 0
     * becomes "1".
     */
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // For example, year 2020, month index 11 and day 31 give "2020-12-31".
        dialog.setCertValidDate(String.format("%d-%d-%d", year, month + 1, dayOfMonth));
    }
}
