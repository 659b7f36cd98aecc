/*
 * A calendar day cell that holds a day number and a price text. Each setter stores a flag,
 * forwards it to both CalendarTextViews and calls refreshDrawableState. That makes
 * onCreateDrawableState merge in the custom states for the set flags, so a state-list background
 * can style the cell.
 */
package com.valmetor.support.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valmetor.R;
import com.valmetor.support.util.StringEx;

public class CalendarCellView extends LinearLayout {
  /**
   * Each array holds one custom attribute and is merged in only while its flag or matching range
   * state is set.
   */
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
  /**
   * NONE merges no range state; only FIRST, MIDDLE and LAST add one.
   */
  private MonthCellDescriptor$RangeState rangeState =
      MonthCellDescriptor$RangeState.NONE;
  /**
   * Both text views are found in initView and receive every state the cell receives.
   */
  public CalendarTextView dayTextView;
  public CalendarTextView priceTextView;


  public CalendarCellView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    inflate(context, R.layout.calendar_cell_layout, this);

    // Both ids must exist in calendar_cell_layout as CalendarTextViews. Otherwise the cast fails,
    // or a field stays null and the setters throw.
    dayTextView = (CalendarTextView) findViewById(R.id.day_textview);
    priceTextView = (CalendarTextView) findViewById(R.id.price_textview);
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
    dayTextView.setSelectable(selectable);
    priceTextView.setSelectable(selectable);
    // Without this the background keeps the old drawable state until something else refreshes it.
    refreshDrawableState();
  }

  public void setCurrentMonth(boolean currentMonth) {
    this.currentMonth = currentMonth;
    dayTextView.setCurrentMonth(currentMonth);
    priceTextView.setCurrentMonth(currentMonth);
    refreshDrawableState();
  }

  public void setToday(boolean today) {
    this.today = today;
    dayTextView.setToday(today);
    priceTextView.setToday(today);
    refreshDrawableState();
  }

  public void setRangeState(MonthCellDescriptor$RangeState rangeState) {
    this.rangeState = rangeState;
    dayTextView.setRangeState(rangeState);
    priceTextView.setRangeState(rangeState);
    refreshDrawableState();
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
    dayTextView.setHighlighted(highlighted);
    priceTextView.setHighlighted(highlighted);
    refreshDrawableState();
  }

  @Override protected int[] onCreateDrawableState(int extraSpace) {
    // Five extra slots cover the four booleans plus at most one range state, since the range
    // branches are exclusive. A selectable cell that is today and MIDDLE merges three of them.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 5);
    mergeCellStates(drawableState, selectable, currentMonth, today, highlighted, rangeState);
    return drawableState;
  }

  /** Merges the custom states of the set flags; the cell and its day and price texts share it. */
  static void mergeCellStates(int[] drawableState, boolean selectable, boolean currentMonth,
      boolean today, boolean highlighted, MonthCellDescriptor$RangeState rangeState) {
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
  }

  public void setDate(String date) {
    dayTextView.setText(date);
  }

  public CharSequence getDate() {
    return dayTextView.getText();
  }

  /**
   * A negative price, such as the -1 buildWeeks gives unpriced days, hides the price. INVISIBLE
   * keeps its space, so cell heights stay equal. A real price shows it again.
   */
  public void setPrice(float price, String currencySign) {
    if (price < 0) {
      priceTextView.setVisibility(INVISIBLE);
      return;
    }
    // Visibility is reset before the text because an earlier negative price may have hidden the
    // view.
    priceTextView.setVisibility(VISIBLE);
    // The sign is put before StringEx.formatFloat's output; a null sign becomes the text null.
    priceTextView.setText(currencySign + StringEx.formatFloat(price));
  }
}
