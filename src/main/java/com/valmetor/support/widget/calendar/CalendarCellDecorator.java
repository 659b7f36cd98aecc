/*
 * Callback that lets a caller restyle a calendar cell for a given date.
 */
package com.valmetor.support.widget.calendar;

import java.util.Date;

public interface CalendarCellDecorator {
  void decorate(CalendarCellView cellView, Date date);
}
