package com.valmetor.support.widget.calendar;

import com.valmetor.support.util.DateUtils;

import java.util.Date;

class CalendarDialog$CellClickedListener implements MonthView$Listener {

  final CalendarDialog dialog;

  CalendarDialog$CellClickedListener(CalendarDialog calendarDialog) {
    dialog = calendarDialog;
  }

  @Override public void onCellClicked(MonthCellDescriptor cell) {
    final Date clickedDate = cell.getDate();
    // Accepts only dates whose daysBetween against now is -1 or more, the same bound buildWeeks
    // uses for selectable cells. With no listener the dialog stays open.
    if (DateUtils.daysBetween(clickedDate, new Date()) >= -1
        && dialog.dateSelectedListener != null) {
      dialog.dateSelectedListener.onDateSelected(clickedDate);
      dialog.dismiss();
    }
  }
}
