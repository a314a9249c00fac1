package com.yy.newban.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public class DateUtils {

    /** A time in milliseconds as "2018-05-01 10:00 周二": day, minute and weekday. */
    public static String formatDateTimeyMdHmEE(long time) {
        // A new format is made per call because SimpleDateFormat isn't thread-safe. Locale.CHINA
        // makes EE a Chinese weekday.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm EE", Locale.CHINA).format(new Date(time));
    }

    /**
     * The day of a date-time given as text ("2018-05-01 10:00:00") or as milliseconds, as
     * "2018-05-01"; "" when it is neither.
     */
    public static String formatDateTimeYYMMDD(String dateTime) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String text = dateTime == null ? "" : dateTime.trim();
        // Nine or more digits are read as epoch milliseconds. A dashed date never matches.
        if (text.matches("\\d{9,}")) {
            return day.format(new Date(Long.parseLong(text)));
        }
        try {
            // parse reads the leading date and ignores the time after it. Being lenient, it rolls
            // "2018-13-01" into the next year.
            return day.format(day.parse(text));
        } catch (ParseException notADate) {
            return "";
        }
    }
}
