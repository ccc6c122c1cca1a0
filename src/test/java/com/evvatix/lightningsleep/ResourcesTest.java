package com.evvatix.lightningsleep;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evvatix.lightningsleep.ui.MusicSleepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one screen that no other job opens still inflates from its layout and works. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void sleepPlanScreenInflatesShowsItsPlanAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicSleepActivity.class).putExtra("sleepType", 2);
        MusicSleepActivity activity = Robolectric.buildActivity(MusicSleepActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sleep_clock).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_sleep_long).getVisibility());
        activity.findViewById(R.id.iv_sleep_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
