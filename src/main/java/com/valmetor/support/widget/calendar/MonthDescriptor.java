/*
 * Immutable; MonthView.init reads only the label, as the page title.
 */
package com.valmetor.support.widget.calendar;

import java.util.Date;

/**
 * One month page: month (0-11), year, its first day and its title.
 */
public class MonthDescriptor {
  private final int month;
  private final int year;
  /**
   * The same Date object the caller passed, not a copy.
   */
  private final Date date;
  private final String label;

  public MonthDescriptor(int month, int year, Date date, String label) {
    this.month = month;
    this.year = year;
    this.date = date;
    this.label = label;
  }

  public int getMonth() {
    return month;
  }

  public int getYear() {
    return year;
  }

  public Date getDate() {
    return date;
  }

  public String getLabel() {
    return label;
  }
}
