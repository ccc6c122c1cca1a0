/*
 * Exercises the mixer page of the main activity: the shared play button and the three slot
 * toggles, the per-slot volume bars, putting a list track into a free slot, the VIP gate, the
 * countdown timer, the favourite-mix popup, and stopping when another tab is chosen. Every
 * MediaPlayer the app creates is recorded through the shadow's create listener. The helpers pick
 * the newest player with a given data source to read its state and volume. setUp must switch to
 * the third tab and idle the looper before it searches the fragments, or the mixer view is not
 * there yet.
 */
package com.evvatix.lightningsleep;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvatix.lightningsleep.bean.db.MusicCollectHunInfo;
import com.evvatix.lightningsleep.content.Constant;
import com.evvatix.lightningsleep.fragment.MusicFragment;
import com.evvatix.lightningsleep.ui.CollectionActivity;
import com.evvatix.lightningsleep.ui.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mixer tab (MusicFragment, third page of MainActivity): three slots, track list, volumes, countdown, favourite mixes. */
@RunWith(RobolectricTestRunner.class)
public class MixerTest {
    /**
     * Index i is slot i + 1, matching iv_quan1 to iv_quan3 and sb_progress1 to sb_progress3.
     */
    private static final String[] SLOTS = {Constant.music25_url, Constant.music5_url, Constant.music1_url}; // 101, 201, 301
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private View page;

    @Before
    public void setUp() {
        // The create listener is static, so each setUp replaces it with one that feeds this test's
        // list.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
        main = Robolectric.buildActivity(MainActivity.class).setup();   // seeds the track tables
        TestSupport.serveTracks();
        main.get().findViewById(R.id.rb_item3).performClick();
        ShadowLooper.idleMainLooper();
        // If no MusicFragment is attached, page stays null and every helper throws
        // NullPointerException.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicFragment) {
                page = f.getView();
            }
        }
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();   // lets ButterKnife's static click debouncer re-enable
        main.pause().stop().destroy();
    }

    private void click(int id) {
        page.findViewById(id).performClick();
        // Runs the work the click posted, such as preparation callbacks and view updates, before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private MediaPlayer player(String url) {
        // Searches from the newest, so a track loaded again into a new player is judged by that
        // player. Null, returned when no player has the url, counts as not playing.
        for (int i = players.size() - 1; i >= 0; i--) {
            if (DataSource.toDataSource(url).equals(shadowOf(players.get(i)).getDataSource())) {
                return players.get(i);
            }
        }
        return null;
    }

    private boolean playing(String url) {
        MediaPlayer p = player(url);
        return p != null && shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED;
    }

    private void assertSlots(boolean p1, boolean p2, boolean p3) {
        assertEquals(p1, playing(SLOTS[0]));
        assertEquals(p2, playing(SLOTS[1]));
        assertEquals(p3, playing(SLOTS[2]));
        // The shared play button must be selected exactly when at least one slot plays.
        assertEquals(p1 || p2 || p3, page.findViewById(R.id.iv_play).isSelected());
    }

    private void drag(int id, int progress) {
        SeekBar bar = page.findViewById(id);
        // Wrapping setProgress in the start and stop tracking callbacks imitates a finger drag,
        // since setProgress alone reports fromUser as false.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void slotsPlayTogetherAndOneByOneWithTheirVolumes() {
        click(R.id.iv_play);
        assertSlots(true, true, true);
        click(R.id.iv_play);
        assertSlots(false, false, false);
        click(R.id.iv_quan2);
        assertSlots(false, true, false);
        drag(R.id.sb_progress2, 7);
        // Progress 7 gives a left volume of 0.7, so the volume is the progress divided by ten.
        assertEquals(0.7f, shadowOf(player(SLOTS[1])).getLeftVolume(), 0.001f);
        click(R.id.iv_quan2);
        assertSlots(false, false, false);

        // The track is 60000 ms long with a 3000 ms preparation delay, so its player stays
        // preparing for three seconds of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SLOTS[0]), new ShadowMediaPlayer.MediaInfo(60000, 3000)); // a slow stream
        click(R.id.iv_quan1);
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player(SLOTS[0])).getState());   // the tap did not wait for it
        // Once the delay has passed, preparation completes and slot 1 plays alone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertSlots(true, false, false);
    }

    @Test
    public void listTrackGoesToAFreeSlotAndVipTrackOpensPay() throws Exception {
        TestSupport.storeUser("bob", false);
        click(R.id.iv_quan1);
        RecyclerView list = page.findViewById(R.id.rv_list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lay_sleep_music_list).performClick(); // 102, free
        ShadowLooper.idleMainLooper();                                // it starts once prepared
        assertTrue(playing(Constant.music26_url));
        assertSlots(true, false, false);                              // went to slot 2, slot 1 kept
        list.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lay_sleep_music_list).performClick(); // 103, VIP
        // For the stored user, the VIP track opens the pay screen instead of playing.
        assertEquals(PayActivity.class.getName(), TestSupport.nextStarted(main.get()).getComponent().getClassName());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(playing(Constant.music26_url));
        // Opening the pay screen stops the free track and leaves every slot silent.
        assertSlots(false, false, false);
    }

    @Test
    public void countdownFavouriteMixAndTabSwitchStopPlayback() throws Exception {
        click(R.id.iv_play);
        click(R.id.iv_clock);
        drag(R.id.sb_progress_clock, 65432);                          // 65 s
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        TextView countdown = page.findViewById(R.id.tv_countdown_time);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("01:04", countdown.getText().toString());
        assertSlots(true, true, true);
        // The rest of the countdown runs out within these 65 seconds, which stops all slots and
        // hides the countdown text.
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        assertSlots(false, false, false);
        assertEquals(View.GONE, countdown.getVisibility());

        MusicCollectHunInfo partial = new MusicCollectHunInfo();   // a mix saved while slot 1 was empty
        partial.setUrl2(SLOTS[1]);
        partial.save();
        click(R.id.rl_title_left);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A saved row that matches only slot 2 does not mark the current three-slot mix as saved.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_collect_false).getVisibility());
        // The partial row is deleted before collecting, so the count below sees only the row that
        // the click adds.
        LitePal.delete(MusicCollectHunInfo.class, partial.getId());
        popup.findViewById(R.id.rl_collect).performClick();
        List<MusicCollectHunInfo> mixes = LitePal.findAll(MusicCollectHunInfo.class);
        assertEquals(1, mixes.size());
        assertEquals(SLOTS[2], mixes.get(0).getUrl3());
        // A second tap on the same item removes the mix again, so the item toggles.
        popup.findViewById(R.id.rl_collect).performClick();
        assertEquals(0, LitePal.findAll(MusicCollectHunInfo.class).size());
        popup.findViewById(R.id.tv_collect_list).performClick();
        Intent next = TestSupport.nextStarted(main.get());
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());
        // Type 2 opens the list of mixes; the player screen passes 1 for single tracks.
        assertEquals(2, next.getIntExtra("type", 0));

        // Idling first lets the play click below register after the earlier clicks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(R.id.iv_play);
        assertSlots(true, true, true);
        main.get().findViewById(R.id.rb_item1).performClick();         // tab 1 posts EbData 102
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSlots(false, false, false);
    }
}
