/*
 * Formats the current device time into short display strings: a month abbreviation with the day, a
 * 24-hour or 12-hour clock, and an AM/PM marker. Every call reads a fresh Calendar.
 */
package com.lorvodex.utils.core

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateUtils {
    companion object {

        /**
         * 获取当前的日期
         */
        fun getCurrDate(): String {
            // Calendar.MONTH counts from 0, so one is added to match getEnMonth; March 5 gives MAR
            // 5.
            val month = Calendar.getInstance().get(Calendar.MONTH) + 1 //月
            val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)//日

            return getEnMonth(month) + " " + day
        }

        /**
         * 获取月份的英文缩写
         */
        fun getEnMonth(month: Int) = when (month) {
            // Only 1 to 12 map to a name, and any other value gives an empty string.
            1 -> "JAN"
            2 -> "FEB"
            3 -> "MAR"
            4 -> "APR"
            5 -> "MAY"
            6 -> "JUN"
            7 -> "JUL"
            8 -> "AUG"
            9 -> "SEP"
            10 -> "OCT"
            11 -> "NOV"
            12 -> "DEC"
            else -> ""
        }


        /**
         * 获取实时的时间
         */
        fun getCurrTime(): String {
            // HH is the 24-hour clock, for example 14:05.
            val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
            val c1 = Calendar.getInstance()
            return sdf.format(c1.time)
        }


        /**
         * 获取当前小时（24小时制）
         */
        fun getDayHour(): Int {
            return Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        }


        /**
         * 获取上下午
         */
        fun getNoon(): String {
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            var noon = ""
            // Hours 0 to 11 are AM and hours 12 to 23 are PM.
            if (hour < 12) {
                noon = "AM"
            } else {
                noon = "PM"
            }
            return noon
        }

        /**
         * 12小时制
         * 获取实时的时间
         */
        fun getNoonCurrTime(): String {
            // hh is the 12-hour clock, so 14:05 shows as 02:05; getNoon supplies the marker.
            val sdf = SimpleDateFormat("hh:mm", Locale.CHINA)
            val c1 = Calendar.getInstance()
            return sdf.format(c1.time)
        }

    }
}
