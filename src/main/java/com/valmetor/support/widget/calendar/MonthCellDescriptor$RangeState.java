/*
 * Stored in each MonthCellDescriptor and applied to cells by MonthView.init.
 */
package com.valmetor.support.widget.calendar;

/**
 * A cell's place in a selected range of days.
 */
public enum MonthCellDescriptor$RangeState {
  NONE, FIRST, MIDDLE, LAST
}
