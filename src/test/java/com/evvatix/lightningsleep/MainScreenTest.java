/*
 * Checks the main activity under Robolectric: pages that refuse swipes but follow the three tab
 * buttons, a first back press that only warns, the request for storage and audio permissions with
 * its grant and deny callbacks, and the single notification the upgrade download listener keeps up
 * to date. Each test builds its own activity into controller so that tearDown can take it through
 * pause, stop and destroy.
 */
package com.evvatix.lightningsleep;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evvatix.lightningsleep.utils.PermissionsUtils;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.ui.BetaActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, back key, permission request and the upgrade-download notification. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class);
        return controller.setup().get();
    }

    @Test
    public void tabsSwitchPagesAndFirstBackOnlyToasts() {
        MainActivity main = start();
        TestSupport.Events recorder = new TestSupport.Events();
        EventBus.getDefault().register(recorder);
        try {
            float x = main.mVp.getWidth() * 0.9f;                // a swipe to the next page is refused
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                // The down event stays at 0.9 of the pager width and each later event halves x.
                // With width W the points are 0.9W, 0.45W, 0.225W and 0.1125W, a leftward drag
                // that would normally turn to the next page.
                x = action == MotionEvent.ACTION_DOWN ? x : x / 2;
                main.mVp.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 100, 0));
            }
            // Idling a second lets any settling scroll that the drag started finish before the
            // page is read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(0, main.mVp.getCurrentItem());
            main.mRb2.performClick();
            assertEquals(1, main.mVp.getCurrentItem());
            main.mRb3.performClick();
            assertEquals(2, main.mVp.getCurrentItem());
            main.mRb1.performClick();
            assertEquals(0, main.mVp.getCurrentItem());
            // Between registration and here the bus delivered exactly two events, both of type
            // 102, so one post more or one fewer from the drag or the tabs fails this.
            assertEquals(Arrays.asList(102, 102), recorder.types);
        } finally {
            // The default bus is shared by the whole process, so the recorder is removed even when
            // an assertion above fails.
            EventBus.getDefault().unregister(recorder);
        }

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.s_btn_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequestedAndGrantReachesCallback() {
        controller = Robolectric.buildActivity(MainActivity.class);
        final List<String> outcomes = new ArrayList<>();
        // The callback is installed on the built but not yet created activity, before setup runs
        // the lifecycle that makes the request.
        controller.get().permissionsResult = new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                outcomes.add("pass");
            }

            @Override
            public void forbitPermissons() {
                outcomes.add("forbid");
            }
        };
        MainActivity main = controller.setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        // Compared as sets, so the order of the request doesn't matter, but all three permissions
        // and no others must be asked for.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)),
                new HashSet<>(Arrays.asList(request.requestedPermissions)));
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // With every permission granted the result reaches pass; denying only the first of the
        // same permissions then reaches forbid, so one denial is enough.
        granted[0] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        assertEquals(Arrays.asList("pass", "forbid"), outcomes);
    }

    @Test
    public void upgradeDownloadIsOneNotification() throws Exception {
        MainActivity main = start();
        assertNotNull(new Intent(main, BetaActivity.class).resolveActivityInfo(main.getPackageManager(), 0));
        DownloadListener listener = com.tencent.bugly.beta.global.e.G.s;
        // The download listener sits in a static field of the upgrade library and must be set once
        // the main activity is up.
        assertNotNull(listener);
        final File apk = new File(Environment.getExternalStorageDirectory(), "Download/update.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        // The subclass turns downloading, deleting and stopping into no-ops and reports a running
        // download with no cost time, so only the listener's own notification code runs.
        DownloadTask task = new DownloadTask("http://localhost/update.apk", apk.getParent(), apk.getName(), "") {
            @Override public File getSaveFile() { return apk; }
            @Override public void download() { }
            @Override public void delete(boolean b) { }
            @Override public void stop() { }
            @Override public int getStatus() { return DOWNLOADING; }
            @Override public long getCostTime() { return 0; }
        };
        // 3,500,000 of 7,000,000 bytes saved is 3500000 × 100 / 7000000 = 50, which gives the 50%
        // text expected below.
        task.setTotalLength(7000000);
        task.setSavedLength(3500000);
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));

        // Progress, success and failure each rewrite the one notification with id 2, and onlyText
        // checks after each of them that no second notification appeared.
        listener.onReceive(task);
        assertEquals(main.getString(R.string.s_version_download) + "50%", onlyText(notifications));
        listener.onCompleted(task);
        assertEquals(main.getString(R.string.s_version_download_success), onlyText(notifications));
        assertNotNull(notifications.getNotification(2).contentIntent);
        listener.onFailed(task, 1, "failed");
        assertEquals(main.getString(R.string.s_version_download_failure), onlyText(notifications));
    }

    /**
     * Fails unless exactly one notification is posted, then returns the text of id 2.
     * String.valueOf turns a missing text into "null", so the caller's comparison fails instead of
     * throwing.
     */
    private static String onlyText(ShadowNotificationManager notifications) {
        assertEquals(1, notifications.size());
        Notification n = notifications.getNotification(2);
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
