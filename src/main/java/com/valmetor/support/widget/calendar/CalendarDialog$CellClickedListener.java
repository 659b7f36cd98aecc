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
    // Accepts only selectable cells (a priced day of this month) whose daysBetween against now is
    // -1 or more, the bound buildWeeks uses too. With no listener the dialog stays open.
    if (cell.isSelectable() && DateUtils.daysBetween(clickedDate, new Date()) >= -1
        && dialog.dateSelectedListener != null) {
      dialog.dateSelectedListener.onDateSelected(clickedDate);
      dialog.dismiss();
    }
  }
}
