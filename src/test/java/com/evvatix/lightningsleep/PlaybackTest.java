/*
 * Drives the player screen against a music service that the test helper hosts. It covers starting
 * the track named by the musicId extra, pausing and resuming, swiping between tracks, the VIP
 * gate, favouriting, the wake-up alarm with its ringing screen, the nap countdown, and closing the
 * player. setUp builds the main activity before serving tracks and gives the bell resource a media
 * entry so the shadow player can load it. It also records each MediaPlayer created and registers
 * events on the bus. Tests call open before any helper that reads service or player.
 */
package com.evvatix.lightningsleep;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evvatix.lightningsleep.bean.db.MusicCollectDanInfo;
import com.evvatix.lightningsleep.bean.db.MusicTjInfo;
import com.evvatix.lightningsleep.content.Constant;
import com.evvatix.lightningsleep.receiver.ClockReceiver;
import com.evvatix.lightningsleep.server.MusicService;
import com.evvatix.lightningsleep.ui.CollectionActivity;
import com.evvatix.lightningsleep.ui.MusicActivity;
import com.evvatix.lightningsleep.ui.MusicOntimeActivity;
import com.evvatix.lightningsleep.ui.PayActivity;
import com.evvatix.lightningsleep.utils.eb.EB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player screen (MusicActivity + MusicService), its sleep alarm and nap countdown. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Registered in setUp and removed in tearDown; tests clear types just before the steps whose
     * events they check.
     */
    private final TestSupport.Events events = new TestSupport.Events();
    private final List<MediaPlayer> players = new ArrayList<>();
    private Application app;
    private ActivityController<MainActivity> main;
    private ActivityController<MusicActivity> player;
    private MusicService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
        main = Robolectric.buildActivity(MainActivity.class).setup();   // seeds the track tables
        TestSupport.serveTracks();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.moren),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        EB.register(events);
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();   // lets ButterKnife's static click debouncer re-enable
        EB.unregister(events);
        // Null when a test never opened the player or has already destroyed it, as the closing
        // test does.
        if (player != null) {
            player.pause().stop().destroy();
        }
        main.pause().stop().destroy();
    }

    /** Opens the player; the host hands the service to the application's bindService. */
    private MusicActivity open(int musicId) {
        service = TestSupport.hostMusicService();
        player = Robolectric.buildActivity(MusicActivity.class, new Intent(app, MusicActivity.class).putExtra("musicId", musicId)).setup();
        // The track starts about a second after the service connects, so this idle leaves it
        // playing when open returns.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return player.get();
    }

    /**
     * Checks the service player's loaded url, its playing state and the play button's selected
     * state together, so the service and the screen must agree.
     */
    private void assertPlaying(String url, boolean playing) {
        assertEquals(DataSource.toDataSource(url), shadowOf(service.getMediaPlayer()).getDataSource());
        assertEquals(playing, service.getMediaPlayer().isPlaying());
        assertEquals(playing, player.get().findViewById(R.id.ib_play).isSelected());
    }

    private View popup(int id) {
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void playerPlaysTogglesSwipesAndCollects() throws Exception {
        TestSupport.storeUser("bob", false);
        MusicActivity a = open(101);
        assertPlaying(Constant.music25_url, true);
        a.findViewById(R.id.lay_play).performClick();
        assertPlaying(Constant.music25_url, false);
        // Idling between the two taps lets the second one register.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.lay_play).performClick();
        assertPlaying(Constant.music25_url, true);

        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);                                   // 102, free
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertPlaying(Constant.music26_url, true);
        pager.setCurrentItem(2);                                   // 103, VIP only
        assertEquals(PayActivity.class.getName(), TestSupport.nextStarted(a).getComponent().getClassName());
        // The VIP page opens payment, and the pager goes back to the free page 1.
        assertEquals(1, pager.getCurrentItem());

        // favourite popup on track 102 (Tj table)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Cleared so the list below holds only the events of the two favourite taps, each of type
        // 11.
        events.types.clear();
        a.findViewById(R.id.rl_title_left).performClick();
        popup(R.id.rl_collect).performClick();
        // Favouriting sets collect to 2 in the track's own table and adds a single-track favourite
        // row with its url. The second tap puts collect back to 1 and removes the row.
        assertEquals(2, LitePal.where("musicId = ?", "102").find(MusicTjInfo.class).get(0).getCollect());
        assertEquals(Constant.music26_url, LitePal.where("musicId = ?", "102").find(MusicCollectDanInfo.class).get(0).getUrl());
        popup(R.id.rl_collect).performClick();
        assertEquals(1, LitePal.where("musicId = ?", "102").find(MusicTjInfo.class).get(0).getCollect());
        assertEquals(0, LitePal.where("musicId = ?", "102").find(MusicCollectDanInfo.class).size());
        assertEquals("[11, 11]", events.types.toString());
        popup(R.id.tv_collect_list).performClick();
        Intent list = TestSupport.nextStarted(a);
        assertEquals(CollectionActivity.class.getName(), list.getComponent().getClassName());
        // Type 1 opens the single-track favourites; the mixer passes 2 for mixes.
        assertEquals(1, list.getIntExtra("type", 0));
    }

    @Test
    public void sleepAlarmStopsMusicAndRingsUntilConfirmed() throws Exception {
        MusicActivity a = open(101);
        a.findViewById(R.id.iv_rest).performClick();
        popup(R.id.tv_confirm).performClick();                     // default 06:00
        assertEquals("06:00", ((TextView) a.findViewById(R.id.tv_music_sleep)).getText().toString());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger lies in the future and at 6:00 local time. Calendar fields are plain ints,
        // which is why the expected text is "6:0".
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals("6:0", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.iv_sleep).performClick();               // a nap countdown runs too
        popup(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The alarm's pending intent targets the clock receiver.
        assertEquals(ClockReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        alarm.operation.send();                                    // the alarm fires
        ShadowLooper.idleMainLooper();
        assertFalse(service.getMediaPlayer().isPlaying());
        assertFalse(a.findViewById(R.id.ib_play).isSelected());
        Intent ring = shadowOf(app).getNextStartedActivity();
        // Firing stops the service's player, unselects the play button and opens the ringing
        // screen.
        assertEquals(MusicOntimeActivity.class.getName(), ring.getComponent().getClassName());

        // Built from the very intent that was started, so its extras reach the ringing screen.
        ActivityController<MusicOntimeActivity> ontime = Robolectric.buildActivity(MusicOntimeActivity.class, ring).setup();
        // The newest player is the bell that the ringing screen created.
        MediaPlayer bell = players.get(players.size() - 1);
        assertEquals(R.raw.moren, shadowOf(bell).getSourceResId());
        assertTrue(bell.isPlaying());
        events.types.clear();
        // Confirming posts one event of type 101, finishes the ringing screen, clears every
        // scheduled alarm and halts the nap countdown.
        ontime.get().findViewById(R.id.btn_submit).performClick();
        assertEquals("[101]", events.types.toString());
        assertTrue(ontime.get().isFinishing());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        TextView nap = a.findViewById(R.id.tv_music_tie);
        String napShown = nap.getText().toString();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(napShown, nap.getText().toString());       // countdown stopped
        ontime.pause().stop().destroy();
        // Destroying the ringing screen stops the bell.
        assertFalse(bell.isPlaying());
        // Two minutes later the list is unchanged, so no delayed work of the destroyed screen
        // posts an event.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertEquals("[101]", events.types.toString());          // the closed alarm screen posts nothing later
        // play again after the stop, with the player keeping Android's states
        shadowOf(service.getMediaPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // With the shadow player set to EMULATE, calls made in a state Android forbids are treated
        // as on a device. The tap below must therefore reach playback through a valid call
        // sequence after the alarm's stop.
        a.findViewById(R.id.lay_play).performClick();
        assertPlaying(Constant.music25_url, true);
    }

    @Test
    public void napCountdownPausesMusicAtTheEnd() {
        MusicActivity a = open(102);
        a.findViewById(R.id.iv_sleep).performClick();
        popup(R.id.tv_confirm).performClick();                     // default 5 minutes
        TextView shown = a.findViewById(R.id.tv_music_tie);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second into the default 5:00 countdown the text reads 04:59.
        assertEquals("04:59", shown.getText().toString());
        assertPlaying(Constant.music26_url, true);
        // After 1 + 298 = 299 seconds the track still plays; one more second reaches 300, the full
        // five minutes, and pauses it.
        ShadowLooper.idleMainLooper(298, TimeUnit.SECONDS);
        assertPlaying(Constant.music26_url, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertPlaying(Constant.music26_url, false);
        // a nap that ends while the user has paused leaves the music off
        a.findViewById(R.id.lay_play).performClick();
        // The tap above resumes and the tap below pauses. Idling between them lets both register,
        // so the music is off when the new nap starts.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.lay_play).performClick();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.iv_sleep).performClick();
        popup(R.id.tv_confirm).performClick();
        // The whole five minutes pass and the music stays off.
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);
        assertPlaying(Constant.music26_url, false);
    }

    @Test
    public void closingThePlayerUnbindsAndStartsNoTrackLater() {
        service = TestSupport.hostMusicService();
        player = Robolectric.buildActivity(MusicActivity.class, new Intent(app, MusicActivity.class).putExtra("musicId", 102)).setup();
        ShadowLooper.idleMainLooper();                             // connected; the track would start 1 s later
        // Back is pressed within the second before the track would start, and then the activity is
        // destroyed.
        player.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        player.pause().stop().destroy();
        player = null;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(service.getMediaPlayer().isPlaying());
        // A second later the service's player is still silent and no service connection remains
        // bound.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
