/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.evvatix.lightningsleep.utils;

import android.widget.Toast;

import com.evvatix.lightningsleep.App;

public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
