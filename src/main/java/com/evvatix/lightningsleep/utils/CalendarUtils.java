/*
 * Pads numbers to two digits and maps calendar page positions to months relative to now.
 */
package com.evvatix.lightningsleep.utils;

import java.util.Calendar;

public class CalendarUtils {

    //补零到两位: 1 -> "01"
    public static String LeftPad_Tow_Zero(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    //日历页 position 对应的月份, 第 500 页为当前月
    public static Calendar getSelectCalendar(int position) {
        Calendar calendar = Calendar.getInstance();
        // For example, position 498 gives two months ago.
        calendar.add(Calendar.MONTH, position - 500);
        return calendar;
    }
}
