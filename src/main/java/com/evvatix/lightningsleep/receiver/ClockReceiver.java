/*
 * Handles a fired ClockHelper alarm: posts one event on EB, then opens the alarm screen.
 */
package com.evvatix.lightningsleep.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvatix.lightningsleep.ui.MusicOntimeActivity;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;

/**
 * 闹钟到点：发 EbData(200 + type)（201 音乐页停止播放，202 睡眠页结束睡眠），并打开响铃页面。
 */
public class ClockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra counts as type 1, which gives code 201.
        int type = intent.getIntExtra("type", 1);
        EB.post(new EbData(200 + type));
        Intent ontime = new Intent(context, MusicOntimeActivity.class);
        // Needed because a receiver's context is not an activity.
        ontime.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(ontime);
    }
}
