/*
 * Each setter stores one value and calls refreshDrawableState, which rebuilds the state through
 * onCreateDrawableState and CalendarCellView.mergeCellStates.
 */
package com.valmetor.support.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text of a day cell (day or price) that takes the cell's states as drawable states, so a
 * colour state list can tell them apart.
 */
public class CalendarTextView extends TextView {
  private boolean selectable = false;
  private boolean currentMonth = false;
  private boolean today = false;
  private boolean highlighted = false;
  /**
   * NONE until setRangeState, so a fresh view has no range state.
   */
  private MonthCellDescriptor$RangeState rangeState = MonthCellDescriptor$RangeState.NONE;

  public CalendarTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
    // Without the refresh the old state, and its colour, would stay until something else refreshed
    // the view.
    refreshDrawableState();
  }

  public void setCurrentMonth(boolean currentMonth) {
    this.currentMonth = currentMonth;
    refreshDrawableState();
  }

  public void setToday(boolean today) {
    this.today = today;
    refreshDrawableState();
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
    refreshDrawableState();
  }

  public void setRangeState(MonthCellDescriptor$RangeState rangeState) {
    this.rangeState = rangeState;
    refreshDrawableState();
  }

  @Override protected int[] onCreateDrawableState(int extraSpace) {
    // Five extra slots, one for each value handed to mergeCellStates below.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 5);
    CalendarCellView.mergeCellStates(drawableState, selectable, currentMonth, today, highlighted, rangeState);
    return drawableState;
  }
}
