/*
 * Shows a start screen and, after one second on a timer thread, opens the next screen. On first
 * launch that is the guide; later it is the main screen when saved user data exists, or login when
 * it does not. Each branch finishes this activity after starting the next one.
 */
package com.evvatix.lightningsleep.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.evvatix.lightningsleep.MainActivity;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseActivity;
import com.evvatix.lightningsleep.utils.sp.SP;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends BaseActivity {
    private static final String TAG = "StartActivity";
    /**
     * The Timer owns one background thread. The delayed task below runs on it, and onDestroy
     * cancels it.
     */
    Timer timer = new Timer();
    @Override
    public void initView() {
        initInter();
    }

    @Override
    public void initData() {
        // The returned array is discarded, so this call only logs the device id and MAC.
        getTestDeviceInfo(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start;

    }

    @Override
    protected void onDestroy() {
        finish();
        // Cancelling drops the pending task if the activity is destroyed before the one-second
        // delay ends, so no navigation starts afterwards.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onEvent(this, "start");
        super.onResume();

    }

    private void initInter() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The flag defaults to true when it was never saved, and it is saved as false
                // before leaving, so the guide opens only on the first run.
                if (new SP().load("first", true)) {
                    new SP().save("first", false);
                    Intent intent = new Intent(StartActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    initLogin();
                }
            }
        }, 1000);

    }

    private void initLogin() {
        // The empty default means nothing is stored, which sends the user to login.
        String sp_user_data = new SP().load("sp_user_data", "");
        if (!TextUtils.isEmpty(sp_user_data)) {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(StartActivity.this, LoginActivity.class));
            finish();
        }
    }


    /**
     * 获取设备的信息
     */
    public static String[] getTestDeviceInfo(Context context) {
        // Entries stay null when context is null. If a lookup throws, the exception is swallowed
        // and that entry and any after it stay null.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
                Log.e("jjjjj", "====" + deviceInfo[0] + "|" + deviceInfo[1]);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }
}
