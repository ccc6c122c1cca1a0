// Stand-in for Umeng analytics MobclickAgent: sends nothing; only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** 统计事件：本替身不上报任何数据 */
    public static void onEvent(Context context, String eventId) {
    }
}
