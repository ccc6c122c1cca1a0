/*
 * Sets up the save-report dialog once it is shown. It fills in the content text. Cancel stops the
 * session without saving and closes the screen. Confirm calls getSleepReport, which writes the
 * report and finishes the activity on its own, so this listener only dismisses the dialog.
 */
package com.evvatix.lightningsleep.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.view.dialog.CustomizeDialog;

class SaveReportDialogListener implements DialogInterface.OnShowListener {
    final SleepActivity activity;
    final CustomizeDialog dialog;

    SaveReportDialogListener(SleepActivity activity, CustomizeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        tv_content.setText(activity.getResources().getString(R.string.s_dia_sleep_save_report));

        tv_cancel.setOnClickListener(v -> {
            // closeService reads musicService, which is null before the service binds or after it
            // disconnects. Catching the exception lets finish and dismiss still run in that case.
            try {
                activity.closeService();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.finish();
            dialog.dismiss();
        });

        tv_confirm.setOnClickListener(v -> {
            activity.getSleepReport();
            dialog.dismiss();
        });
    }
}
