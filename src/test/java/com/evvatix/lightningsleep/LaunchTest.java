/*
 * Launches the splash activity three times in one test and checks which screen each launch opens
 * next, so each launch sees the stored state the one before it left: the guide first, then
 * sign-in, then, once a user is stored, the main screen.
 */
package com.evvatix.lightningsleep;

import android.content.Intent;

import com.evvatix.lightningsleep.ui.GuideActivity;
import com.evvatix.lightningsleep.ui.LoginActivity;
import com.evvatix.lightningsleep.ui.StartActivity;
import com.evvatix.lightningsleep.utils.sp.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The splash screen: guide on the first launch, then sign-in or the main screen. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launch() throws Exception {
        TestSupport.server();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = TestSupport.nextStarted(start);
        System.out.println("Screen reached: " + next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstLaunchOpensGuideThenLoginOrMain() throws Exception {
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        // Reading with a default of true returns false only if the first launch stored false under
        // this key, and that stored value sends the second launch past the guide.
        assertEquals(false, new SP().load("first", true));
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        TestSupport.storeUser("alice", false);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
