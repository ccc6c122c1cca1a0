/*
 * Formats numbers, timestamps and durations as short display strings, using the device's default
 * time zone and locale for dates.
 */
package com.evvatix.lightningsleep.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    //补零: 6 -> "06"
    public static String addZero(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    //分钟 -> "mm:00", e.g. 5 -> "05:00"
    public static String remedyZero(int minutes) {
        return addZero(minutes) + ":00";
    }

    //时间戳 -> "HH:mm"
    public static String milliseconds3String(long millis) {
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    //时间戳 -> "yyyy-MM-dd"
    public static String milliseconds6String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    //秒 -> "8h20min" / "20min"
    public static String formatSeconds(long seconds) {
        long hours = seconds / 3600;
        // Leftover seconds are dropped: 30000 s gives 8 h and 20 min, and 59 s gives "0min".
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            // Minutes are not padded, so 3660 s gives "1h1min".
            return hours + "h" + minutes + "min";
        }
        return minutes + "min";
    }
}
