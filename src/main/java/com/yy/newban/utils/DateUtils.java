package com.yy.newban.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public class DateUtils {

    /** A time in milliseconds as "2018-05-01 10:00 周二": day, minute and weekday. */
    public static String formatDateTimeyMdHmEE(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm EE", Locale.CHINA).format(new Date(time));
    }
}
