/*
 * Sets and cancels exact wake-up alarms through AlarmManager, keyed only by sign as the request
 * code; each alarm fires a broadcast to ClockReceiver that carries the type extra.
 */
package com.evvatix.lightningsleep.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 闹钟工具类：sign（一天中的分钟数）作为 PendingIntent 的 requestCode，到点由 ClockReceiver 处理。
 */
public class ClockHelper {
    private final Context context;
    private final AlarmManager alarmManager;

    public ClockHelper(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    // type 1 = 音乐页闹钟，type 2 = 睡眠页闹钟
    public void openClock(int sign, int type, long triggerAtMillis) {
        // 调用方传的是今天的时分，已过去就顺延到明天
        if (triggerAtMillis <= System.currentTimeMillis()) {
            // Example: asked at 08:00 for 07:00 today, the alarm moves to 07:00 tomorrow; a time
            // equal to now also moves a day.
            triggerAtMillis += AlarmManager.INTERVAL_DAY;
        }
        Intent intent = new Intent(context, ClockReceiver.class);
        intent.putExtra("type", type);
        // setExact with a PendingIntent that matches an existing alarm replaces that alarm, so a
        // second openClock with the same sign leaves one alarm with the newer time and type.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent(sign, intent));
    }

    // 取消 sign 对应的闹钟，没有设置过也无妨（extra 不参与 PendingIntent 匹配）
    public void closeClock(int sign) {
        alarmManager.cancel(pendingIntent(sign, new Intent(context, ClockReceiver.class)));
    }

    private PendingIntent pendingIntent(int sign, Intent intent) {
        return PendingIntent.getBroadcast(context, sign, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
