/*
 * Formats message with String.format and logs it at debug level under the tag "Calendar".
 */
package com.valmetor.support.widget.calendar;

import android.util.Log;

/**
 * Debug log of the calendar.
 */
final class Logr {
  private Logr() {
  }

  public static void debug(String message, Object... args) {
    Log.d("Calendar", String.format(message, args));
  }
}
