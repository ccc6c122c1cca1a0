package com.evvatix.lightningsleep.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose layout is given when it is shown. Set an OnShowListener first to reach the
 * layout's views.
 */
public class CustomizeDialog extends Dialog {

    public CustomizeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showDialog(int layoutResId) {
        setContentView(layoutResId);
        show();
    }
}
