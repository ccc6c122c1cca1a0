/*
 * Handles the dialog shown for sessions under 20 minutes, which are not saved. Cancel only
 * dismisses it, so the session keeps running. Confirm stops music, alarm and recording and
 * finishes the activity without writing a report.
 */
package com.evvatix.lightningsleep.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.view.dialog.CustomizeDialog;

class SleepReminderDialogListener implements DialogInterface.OnShowListener {
    final SleepActivity activity;
    final CustomizeDialog dialog;

    SleepReminderDialogListener(SleepActivity activity, CustomizeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        tv_content.setText(activity.getResources().getString(R.string.s_dia_sleep_reminder));

        tv_cancel.setOnClickListener(v -> dialog.dismiss());

        tv_confirm.setOnClickListener(v -> {
            // closeService throws when musicService is null; catching it lets finish and dismiss
            // still run.
            try {
                activity.closeService();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.finish();


            dialog.dismiss();
        });
    }
}
