/*
 * Handles the dialog shown when event 202 ends the session. Its one confirm button runs
 * getSleepJetLag, which measures the session and opens the reminder or the save-report dialog.
 */
package com.evvatix.lightningsleep.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.view.dialog.CustomizeDialog;

class SleepOverDialogListener implements DialogInterface.OnShowListener {
    final SleepActivity activity;
    final CustomizeDialog dialog;

    SleepOverDialogListener(SleepActivity activity, CustomizeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        tv_content.setText(activity.getResources().getString(R.string.s_dia_sleep_over));

        // The dialog has no cancel handler, and outside taps do not close it.
        tv_confirm.setOnClickListener(v -> {
            activity.getSleepJetLag();
            dialog.dismiss();
        });
    }
}
