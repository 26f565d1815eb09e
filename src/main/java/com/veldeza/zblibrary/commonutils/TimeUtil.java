/*
 * Date helpers built on SimpleDateFormat and Calendar with the default locale. They format the
 * current time or a given Date, parse strings into Dates, and shift a date by a Calendar field
 * before formatting. The public pattern constants are the formats callers pass in.
 */
package com.veldeza.zblibrary.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * Full date and time pattern, which the String overload of getStringByFormat expects as its
     * input.
     */
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    /** Month.day; week keys built from it sort as text. */
    public static final String dataFormatMPD = "MM.dd";
    /**
     * Month and day, each followed by its Chinese unit character.
     */
    public static final String dateFormatM_D = "MM月dd日";

    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    /**
     * Shifts now by offset units of calendarField; Calendar.DATE with -7 gives the day a week ago.
     */
    public static String getCurrentDateByOffset(String format, int calendarField, int offset) {
        return getStringByOffset(new Date(), format, calendarField, offset);
    }

    /**
     * Re-formats a "yyyy-MM-dd HH:mm:ss" date string.
     */
    public static String getStringByFormat(String date, String format) {
        // Parses with the full pattern before re-formatting, so text without the time part throws
        // IllegalArgumentException.
        return getStringByFormat(getDateByFormat(date, dateFormatYMDHMS), format);
    }

    public static String getStringByFormat(Date date, String format) {
        // A new formatter is made per call, so no formatter is shared between threads.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static Date getDateByFormat(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            // The unparsable text becomes the exception message, with the ParseException as its
            // cause.
            throw new IllegalArgumentException(date, e);
        }
    }

    public static String getStringByOffset(Date date, String format, int calendarField, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add carries into larger fields, so -3 days on the second of a month lands in the
        // previous month.
        calendar.add(calendarField, offset);
        return getStringByFormat(calendar.getTime(), format);
    }
}
