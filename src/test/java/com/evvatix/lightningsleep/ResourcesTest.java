/*
 * Starts MusicSleepActivity with sleepType 2 and checks which fields it shows and that its close
 * button finishes it. The second test runs SleepActivity with the music stream at volume 1 and
 * looks for the volume layout in the latest popup window. MainActivity is set up and destroyed
 * first, keeping only the track data its setup leaves behind.
 */
package com.evvatix.lightningsleep;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.evvatix.lightningsleep.ui.MusicSleepActivity;
import com.evvatix.lightningsleep.ui.SleepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What no other job opens still inflates from its layout and works: the sleep plan screen and the low-volume hint. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void sleepPlanScreenInflatesShowsItsPlanAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicSleepActivity.class).putExtra("sleepType", 2);
        MusicSleepActivity activity = Robolectric.buildActivity(MusicSleepActivity.class, intent).setup().get();
        // With sleepType 2 the clock line is hidden and the duration line is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sleep_clock).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_sleep_long).getVisibility());
        activity.findViewById(R.id.iv_sleep_close).performClick();
        // The close click's effects are posted, so the looper is drained before checking that the
        // screen finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lowVolumeHintShowsOverTheSleepSession() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup(); // seeds the sleep tracks
        main.pause().stop().destroy();
        TestSupport.serveTracks();
        TestSupport.hostMusicService();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Volume 1 on the music stream, with no flags, is expected to count as low and trigger the
        // hint.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        // The hint is expected once the window gains focus, so focus is reported after setup.
        ActivityController<SleepActivity> sleep = Robolectric.buildActivity(SleepActivity.class).setup().windowFocusChanged(true);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lay_dialog_music_volume));
        sleep.pause().stop().destroy();
    }
}
