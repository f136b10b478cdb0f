/*
 * Converts between epoch milliseconds and text in a dash-separated date-time pattern with
 * milliseconds, using one formatter per thread.
 */
package com.lorvodex.xhs.log.utils;

import com.lorvodex.xhs.log.XHSLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeUtil {

    /**
     * Each thread gets its own SimpleDateFormat, since that class holds mutable state and is not
     * safe to share.
     */
    private final static ThreadLocal<SimpleDateFormat> format = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss.SSS");
        }
    };

    /**
     * Returns -1 when the text does not match the pattern.
     */
    public static long getTimeStamp(String timeStamp) {
        try {
            return format.get().parse(timeStamp).getTime();
        } catch (ParseException e) {
            XHSLog.e("TimeUtil#getTimeStamp", e);
            return -1;
        }
    }

    /**
     * Returns an empty string when formatting throws.
     */
    public static String formatTimeStamp(long timeStamp) {
        try {
            return format.get().format(timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
