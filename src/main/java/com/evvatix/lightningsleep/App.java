package com.evvatix.lightningsleep;

import android.app.Application;
import android.content.Context;

import com.evvatix.lightningsleep.bean.net.UserInfo;
import com.tencent.bugly.Bugly;

import org.litepal.LitePal;

/**
 * 应用入口: keeps the application context for the helpers that take none (SP, ToastUtil), sets
 * up LitePal and Bugly (with its upgrade module), and holds the logged-in user.
 */
public class App extends Application {
    /**
     * The logged-in user, or null when logged out.
     */
    public static UserInfo user;
    public static String token;

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LitePal.initialize(this);
        Bugly.init(this, getString(R.string.bugly_app_id), false);
    }
}
