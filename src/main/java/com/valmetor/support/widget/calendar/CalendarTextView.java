package com.valmetor.support.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valmetor.R;

/**
 * A text of a day cell (day or price) that takes the cell's states as drawable states, so a
 * colour state list can tell them apart.
 */
public class CalendarTextView extends TextView {
  private static final int[] selectableState = new int[] { R.attr.state_selectable };
  private static final int[] currentMonthState = new int[] { R.attr.state_current_month };
  private static final int[] todayState = new int[] { R.attr.state_today };
  private static final int[] highlightedState = new int[] { R.attr.state_highlighted };
  private static final int[] rangeFirstState = new int[] { R.attr.state_range_first };
  private static final int[] rangeMiddleState = new int[] { R.attr.state_range_middle };
  private static final int[] rangeLastState = new int[] { R.attr.state_range_last };

  private boolean selectable = false;
  private boolean currentMonth = false;
  private boolean today = false;
  private boolean highlighted = false;
  private MonthCellDescriptor$RangeState rangeState = MonthCellDescriptor$RangeState.NONE;

  public CalendarTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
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
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 5);
    if (selectable) {
      mergeDrawableStates(drawableState, selectableState);
    }
    if (currentMonth) {
      mergeDrawableStates(drawableState, currentMonthState);
    }
    if (today) {
      mergeDrawableStates(drawableState, todayState);
    }
    if (highlighted) {
      mergeDrawableStates(drawableState, highlightedState);
    }
    if (rangeState == MonthCellDescriptor$RangeState.FIRST) {
      mergeDrawableStates(drawableState, rangeFirstState);
    } else if (rangeState == MonthCellDescriptor$RangeState.MIDDLE) {
      mergeDrawableStates(drawableState, rangeMiddleState);
    } else if (rangeState == MonthCellDescriptor$RangeState.LAST) {
      mergeDrawableStates(drawableState, rangeLastState);
    }
    return drawableState;
  }
}
