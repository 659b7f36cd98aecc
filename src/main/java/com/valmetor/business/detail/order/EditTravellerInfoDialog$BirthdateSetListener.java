/*
 * Date-picker callback that turns the chosen birth date into a "year-month-day" string and hands
 * it to the owning EditTravellerInfoDialog through setBirthdate.
 */
package com.valmetor.business.detail.order;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EditTravellerInfoDialog$BirthdateSetListener implements DatePickerDialog.OnDateSetListener {
    final EditTravellerInfoDialog dialog;

    EditTravellerInfoDialog$BirthdateSetListener(EditTravellerInfoDialog editTravellerInfoDialog) {
        dialog = editTravellerInfoDialog;
    }

    /**
     * Same format as the certificate date: the month is made 1-based and no zero padding is added.
     */
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // For example, year 2016, month index 4 and day 3 give "2016-5-3".
        dialog.setBirthdate(
                String.format("%d-%d-%d", year, month + 1, dayOfMonth));
    }
}
