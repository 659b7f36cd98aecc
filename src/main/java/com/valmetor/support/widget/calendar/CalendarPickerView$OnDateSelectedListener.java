/*
 * A single callback taking the picked day as a Date.
 */
package com.valmetor.support.widget.calendar;

import java.util.Date;

/**
 * Told the day the user picked in the calendar.
 */
public interface CalendarPickerView$OnDateSelectedListener {
  void onDateSelected(Date date);
}
