/*
 * Robolectric tests that walk from the main screen's sleep tab into a SleepActivity session and
 * check its music, the VIP-only track's trip to PayActivity, the wake-up alarm, early exit and the
 * saved sleep report. Each session first runs startFromSleepTab, then serves the seeded tracks,
 * binds a MusicService, registers the event recorder and opens the activity, in that order. The
 * Microphone shadow replaces MediaRecorder, and its static amplitude is the sound level the
 * activity samples. Every activity opened goes into a list that tearDown destroys after running
 * the main looper dry.
 */
package com.evvatix.lightningsleep;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evvatix.lightningsleep.bean.db.SleepReportInfo;
import com.evvatix.lightningsleep.content.Constant;
import com.evvatix.lightningsleep.fragment.ShopFragment;
import com.evvatix.lightningsleep.fragment.SleepAnalysisFragment;
import com.evvatix.lightningsleep.fragment.SleepReportFragment;
import com.evvatix.lightningsleep.server.MusicService;
import com.evvatix.lightningsleep.ui.MusicActivity;
import com.evvatix.lightningsleep.ui.PayActivity;
import com.evvatix.lightningsleep.ui.SleepActivity;
import com.evvatix.lightningsleep.utils.audio.FileUtil;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static java.util.concurrent.TimeUnit.MINUTES;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The sleep tab of the main screen and a sleep session: music, paid tracks, alarm, recording, report. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SleepTest.Microphone.class)
public class SleepTest {

    /** The microphone, as the host: getMaxAmplitude answers what the test sets. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static, so the test sets the level without reaching a shadow instance; it starts at 0
         * and is read on each sample.
         */
        static int amplitude;

        @Implementation
        protected int getMaxAmplitude() {
            return amplitude;
        }

        /** Opens the output file as the device's recorder does, failing with its IOException. */
        @Implementation
        protected void prepare() {
            try {
                // Mode "rw" creates the file when it is missing, so the output path exists after
                // prepare; a path in a missing or unwritable directory throws
                // FileNotFoundException here.
                new java.io.RandomAccessFile(getOutputPath(), "rw").close();
            } catch (java.io.IOException e) {
                // prepare declares no checked exception, so raise rethrows the IOException itself,
                // unwrapped, through an erased generic throws clause.
                Microphone.<RuntimeException>raise(e);
            }
            // Only reached when the file opened and closed.
            super.prepare();
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> void raise(Throwable e) throws E {
            // The cast is erased and does nothing at run time, so the checked exception leaves as
            // is.
            throw (E) e;
        }
    }

    /**
     * Holds the type of each EbData posted after session registers it; last throws when nothing
     * was posted.
     */
    private final TestSupport.Events events = new TestSupport.Events();
    /**
     * Each controller open creates; a test that destroys one itself removes it first, so tearDown
     * does not destroy it twice.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set only by session; stays null in the sleep-tab test.
     */
    private MusicService service;

    @After
    public void tearDown() {
        // Runs pending main-thread work while the recorder is still registered and the activities
        // are still alive.
        shadowOf(Looper.getMainLooper()).idle();
        EB.unregister(events);
        for (ActivityController<?> c : opened) {
            // Lifecycle order after resume: pause, then stop, then destroy.
            c.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and makes the window visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Main screen (it seeds the sleep tracks), sleep tab, start button: the intent it starts. */
    private Intent startFromSleepTab(boolean vip) throws Exception {
        // Starts the backend on the port of Constant.HOST if it is not running yet, before
        // MainActivity makes requests.
        TestSupport.server();
        // Stored before the activity opens so its onResume reads it; vip true gives isVip 1 and
        // remainder 30.
        TestSupport.storeUser("sleeper", vip);
        MainActivity main = open(MainActivity.class, null);
        // The second bottom tab must bring the pager to index 1.
        main.findViewById(R.id.rb_item2).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main_content)).getCurrentItem());
        View shop = null;
        // Keeps the last ShopFragment found; with none, shop stays null and findViewById below
        // throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            shop = f instanceof ShopFragment ? f.getView() : shop;
        }
        SmartTabLayout tabs = shop.findViewById(R.id.tab_view);
        assertEquals(main.getString(R.string.s_mian_sleep_baogao), ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals(main.getString(R.string.s_mian_sleep_fenxi), ((TextView) tabs.getTabAt(1)).getText().toString());
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) ((ViewPager) shop.findViewById(R.id.viewpager_tv)).getAdapter();
        assertTrue(pages.getPage(0) instanceof SleepReportFragment && pages.getPage(1) instanceof SleepAnalysisFragment);
        shop.findViewById(R.id.lay_sleep_start).performClick();
        // Waits up to 10 s, running the main looper, for the start button to launch an activity.
        Intent next = TestSupport.nextStarted(main);
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        return next;
    }

    @Test
    public void sleepTabShowsReportAndAnalysisAndStartsSession() throws Exception {
        assertEquals(SleepActivity.class.getName(), startFromSleepTab(false).getComponent().getClassName());
    }

    /** A session with the sleep tracks served and MusicService bound, as the host would. */
    private SleepActivity session(boolean vip) throws Exception {
        Intent intent = startFromSleepTab(vip);
        TestSupport.serveTracks();
        service = TestSupport.hostMusicService();
        EB.register(events);
        SleepActivity sleep = open(SleepActivity.class, intent);
        // One simulated second lets the posted playback start.
        idleMainLooper(1, SECONDS);
        return sleep;
    }

    private String playing() {
        // The playing track's data source, or null when the player is paused or stopped.
        return service.getMediaPlayer().isPlaying() ? shadowOf(service.getMediaPlayer()).getDataSource().toString() : null;
    }

    private static String track(String url) {
        // Same conversion serveTracks uses, so the strings compare equal.
        return DataSource.toDataSource(url).toString();
    }

    private static Dialog shownDialog(android.app.Activity activity, int text) {
        // Idles first so a posted show runs; with no dialog at all, getLatestDialog gives null and
        // isShowing throws.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(text), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        return dialog;
    }

    @Test
    public void sessionPlaysSendsPaidTrackToPayAndAlarmEndsIt() throws Exception {
        SleepActivity sleep = session(false);
        // The first page plays music24.
        assertEquals(track(Constant.music24_url), playing());

        // the third track is VIP-only: to PayActivity; back from there reloads the page it names
        ((ViewPager) sleep.findViewById(R.id.viewPager)).setCurrentItem(2);
        // getNextStartedActivity takes the intent off the queue, so later checks see only newer
        // starts.
        Intent pay = shadowOf(sleep).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // getIntExtra's default is 0, so a missing extra fails these checks.
        assertEquals(2, pay.getIntExtra("type", 0));
        assertEquals(1, pay.getIntExtra("position", 0));
        // Moving to the paid page stops playback.
        assertEquals(null, playing());
        open(PayActivity.class, pay).findViewById(R.id.iv_title_left).performClick();
        // Leaving PayActivity by its back arrow posts event 602.
        assertEquals(602, events.last());
        idleMainLooper(1, SECONDS);
        // Position 1 is the second page, whose track is music22.
        assertEquals(track(Constant.music22_url), playing());

        // wake-up clock at the default 06:00, then the alarm fires
        sleep.findViewById(R.id.tv_sleep_clock).performClick();
        // Confirming without moving the pickers keeps the default time.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("06:00", ((TextView) sleep.findViewById(R.id.tv_sleep_clock)).getText().toString());
        // Only the alarm scheduled next is checked, by its PendingIntent's request code and saved
        // intent.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) sleep.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(360, shadowOf(alarm.operation).getRequestCode());
        assertEquals(2, shadowOf(alarm.operation).getSavedIntent().getIntExtra("type", 0));
        // Delivers the alarm's intent; shownDialog then idles so the end-of-sleep dialog appears.
        alarm.operation.send();
        shownDialog(sleep, R.string.s_dia_sleep_over);
        assertEquals(202, events.last());
        assertEquals(null, playing());
    }

    /** How many times the activity's 100 ms update runnable waits in the main queue. */
    private static int pendingUpdates(SleepActivity sleep) throws Exception {
        java.lang.reflect.Field update = SleepActivity.class.getDeclaredField("update");
        java.lang.reflect.Field head = android.os.MessageQueue.class.getDeclaredField("mMessages");
        java.lang.reflect.Field next = Message.class.getDeclaredField("next");
        update.setAccessible(true);
        head.setAccessible(true);
        next.setAccessible(true);
        int n = 0;
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            n += m.getCallback() == update.get(sleep) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void leavingEarlyEndsUpdatesBindingAndRecording() throws Exception {
        SleepActivity sleep = session(false);
        // musicOption 0 from the widget toggles: the first broadcast pauses, the second plays
        // again.
        for (int i = 0; i < 2; i++) { // pause and play again from the widget
            sleep.sendBroadcast(new Intent(MusicActivity.musicWidget).putExtra("musicOption", 0));
            idleMainLooper(1, SECONDS);
        }
        assertEquals(track(Constant.music24_url), playing());
        // Pausing and resuming leaves exactly one update runnable queued, not one per resume.
        assertEquals(1, pendingUpdates(sleep));

        // back within the first ten minutes
        sleep.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // SleepActivity was opened last, so it is the last controller; it is destroyed here and
        // leaves the list.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // Destroying it must unbind the MusicService handed over by hostMusicService.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        // No update runnable may stay queued after destroy.
        assertEquals(0, pendingUpdates(sleep));
        // Advances past the ten-minute mark, when a still-scheduled recording would start.
        idleMainLooper(10, MINUTES);
        assertFalse(FileUtil.createFile("temp.amr").exists()); // the microphone was never started
    }

    @Test
    public void recordingCountsSoundsAndLongPressSavesReport() throws Exception {
        SleepActivity sleep = session(true);
        View close = sleep.findViewById(R.id.tv_sleep_close);
        // A long press before ten minutes only shows the reminder; cancel keeps the session
        // running.
        close.performLongClick();
        shownDialog(sleep, R.string.s_dia_sleep_reminder).findViewById(R.id.tv_cancel).performClick();

        // after ten minutes the music stops and the microphone is sampled every 5 s
        idleMainLooper(10, MINUTES);
        assertEquals(null, playing());
        // Each level is held for one 5 s step, so each is sampled in turn.
        for (int amplitude : new int[]{10000, 10000, 2000, 5000, 0}) { // snore, snore, noise, clip, silence
            Microphone.amplitude = amplitude;
            idleMainLooper(5, SECONDS);
        }
        // Ten more seconds at amplitude 0 let the last samples be taken.
        idleMainLooper(10, SECONDS);

        // the session began 25 minutes ago (the activity reads the wall clock through Calendar)
        java.lang.reflect.Field start = SleepActivity.class.getDeclaredField("date1");
        start.setAccessible(true);
        // 25 × 60 × 1000 = 1,500,000 ms earlier; the report is then expected to hold 25 state
        // entries.
        start.setLong(sleep, start.getLong(sleep) - 25 * 60 * 1000L);
        close.performLongClick();
        // Confirming saves the report and finishes the activity.
        shownDialog(sleep, R.string.s_dia_sleep_save_report).findViewById(R.id.tv_confirm).performClick();

        // The true argument loads associations eagerly, so getState and getSnore are filled.
        List<SleepReportInfo> reports = LitePal.findAll(SleepReportInfo.class, true);
        assertEquals(1, reports.size());
        assertEquals(25, reports.get(0).getState().size());
        assertEquals(1, reports.get(0).getSnore().size());
        assertTrue(new java.io.File(reports.get(0).getSnore().get(0).getDreamUrl()).exists());
        // From the five samples the test expects two snores and one noise, but one snore record
        // whose file exists.
        assertEquals(2, reports.get(0).getSnoreNum());
        assertEquals(1, reports.get(0).getNoiseNum());
        // Saving posts event 401 last.
        assertEquals(401, events.last());
        assertTrue(sleep.isFinishing());
    }
}
