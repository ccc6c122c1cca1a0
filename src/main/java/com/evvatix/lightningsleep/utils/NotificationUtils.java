package com.evvatix.lightningsleep.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.evvatix.lightningsleep.R;

public class NotificationUtils {
    private static final String CHANNEL_ID = "lightningsleep";

    /**
     * Shows a notification under the int value of id, so later calls with the same id replace
     * it. pi may be null (nothing happens on a tap).
     */
    public static void notificationMsg(Context ctx, String id, String title, String content, PendingIntent pi) {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    ctx.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_one)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pi)
                .setAutoCancel(true);
        manager.notify(Integer.parseInt(id), builder.build());
    }
}
