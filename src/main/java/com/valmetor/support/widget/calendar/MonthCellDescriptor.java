/*
 * An immutable value handed to MonthView.init, which copies each field into a CalendarCellView and
 * stores the descriptor as the cell's tag for click handling.
 */
package com.valmetor.support.widget.calendar;

import java.util.Date;

/**
 * What one day cell of a month page shows: its day, its price and its states.
 */
public class MonthCellDescriptor {
  /**
   * Reported to decorators by MonthView; not copied, so changing the Date later changes the cell.
   */
  private final Date date;
  private final boolean currentMonth;
  private final boolean selectable;
  private final boolean highlighted;
  private final boolean today;
  /**
   * Passed to the cell view's setSelected, separate from highlighted.
   */
  private final boolean selected;
  /**
   * The number MonthView turns into the cell's date text.
   */
  private final int value;
  /**
   * Handed with the currency sign to the cell view's setPrice.
   */
  private final float price;
  private final MonthCellDescriptor$RangeState rangeState;

  /**
   * highlighted marks the chosen day; price is negative for a day without one.
   */
  public MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean highlighted,
      boolean today, boolean selected, int value, float price, MonthCellDescriptor$RangeState rangeState) {
    this.date = date;
    this.currentMonth = currentMonth;
    this.selectable = selectable;
    this.highlighted = highlighted;
    this.today = today;
    this.selected = selected;
    this.value = value;
    this.price = price;
    this.rangeState = rangeState;
  }

  public Date getDate() {
    return date;
  }

  public boolean isCurrentMonth() {
    return currentMonth;
  }

  public boolean isSelectable() {
    return selectable;
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  public boolean isToday() {
    return today;
  }

  public boolean isSelected() {
    return selected;
  }

  public int getValue() {
    return value;
  }

  public float getPrice() {
    return price;
  }

  public MonthCellDescriptor$RangeState getRangeState() {
    return rangeState;
  }
}
