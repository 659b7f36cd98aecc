/*
 * Receives the tapped cell's descriptor, taken from the view's tag.
 */
package com.valmetor.support.widget.calendar;

/**
 * Told which day cell of a month was tapped.
 */
public interface MonthView$Listener {
  void onCellClicked(MonthCellDescriptor cell);
}
