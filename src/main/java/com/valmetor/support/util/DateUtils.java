/*
 * Converts between the server's day strings, Calendars and milliseconds, and counts calendar days;
 * every parse failure turns into a fallback value instead of an exception.
 */
package com.valmetor.support.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them ("yyyy-MM-dd") and whole calendar days between two dates.
 */
public class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * The same instant's day at 00:00:00.000 in the default time zone; the caller's Date is left
     * untouched.
     */
    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Calendar days from b to a: a the day after b gives 1, a the day before b gives -1.
     */
    public static int daysBetween(Date a, Date b) {
        Calendar ca = startOfDay(a);
        Calendar cb = startOfDay(b);
        // Noon to noon keeps a daylight-saving hour from changing the count.
        ca.set(Calendar.HOUR_OF_DAY, 12);
        cb.set(Calendar.HOUR_OF_DAY, 12);
        // 86400000 is the milliseconds in a day; 1 March noon to 3 March noon gives 2, and a
        // 23-hour gap across a clock change still rounds to 1.
        return (int) Math.round((ca.getTimeInMillis() - cb.getTimeInMillis()) / 86400000d);
    }

    /**
     * "yyyy-MM-dd" to a calendar at the start of that day; today when the text does not parse.
     */
    public static Calendar toCalendar(String day) {
        Calendar c = Calendar.getInstance();
        try {
            // A new formatter on each call, since SimpleDateFormat is not thread-safe; it parses
            // leniently, so "2020-13-01" becomes 1 January 2021.
            c.setTime(new SimpleDateFormat(DAY_PATTERN, Locale.US).parse(day));
        } catch (ParseException | NullPointerException e) {
            // A null day lands here too, through the NullPointerException.
            c = startOfDay(new Date());
        }
        return c;
    }

    public static String formatDate(Calendar calendar) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(calendar.getTime());
    }

    /**
     * Reads src with srcPattern and writes its day as "yyyy-MM-dd"; src itself when it does not parse.
     */
    public static String formatDate(String src, String srcPattern) {
        try {
            return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(new SimpleDateFormat(srcPattern, Locale.US).parse(src));
        } catch (ParseException | NullPointerException e) {
            return src;
        }
    }

    /**
     * Milliseconds of src read with pattern; 0 when it does not parse.
     */
    public static long parseToMillis(String src, String pattern) {
        try {
            // A failure and the instant 1970-01-01T00:00Z both give 0.
            return new SimpleDateFormat(pattern, Locale.US).parse(src).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
