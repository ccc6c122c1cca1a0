/*
 * Checks the eight LitePal track tables that the main activity fills. They are filled once on the
 * first start with a network and left as they are on a second start, and they stay empty with a
 * toast when the active network is disconnected. The seeded rows are read back both through
 * LitePal and through raw SQL on the same database file to check ids, list ranges and the collect
 * and buy values.
 */
package com.evvatix.lightningsleep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvatix.lightningsleep.bean.db.MusicAllInfo;
import com.evvatix.lightningsleep.bean.db.MusicMxInfo;
import com.evvatix.lightningsleep.bean.db.MusicQyyInfo;
import com.evvatix.lightningsleep.bean.db.MusicSleepInfo;
import com.evvatix.lightningsleep.bean.db.MusicTjInfo;
import com.evvatix.lightningsleep.bean.db.MusicTyInfo;
import com.evvatix.lightningsleep.bean.db.MusicYqInfo;
import com.evvatix.lightningsleep.bean.db.MusicZrInfo;
import com.evvatix.lightningsleep.utils.MusicNameUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity seeds the eight track tables from Constant on the first connected start. */
@RunWith(RobolectricTestRunner.class)
public class MusicDataTest {

    /**
     * The order fixes the count strings below: the all-tracks table with 31 rows, the next with
     * 11, then six tables of 4.
     */
    private static final Class<?>[] TABLES = {MusicAllInfo.class, MusicTjInfo.class, MusicZrInfo.class, MusicYqInfo.class,
            MusicTyInfo.class, MusicQyyInfo.class, MusicMxInfo.class, MusicSleepInfo.class};
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // The static signed-in user is cleared so that no test starts with one.
        App.user = null;
        TestSupport.server();
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> c : started) {
            c.pause().stop().destroy();
        }
    }

    private void startMain() {
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
    }

    private static int[] counts() {
        int[] n = new int[TABLES.length];
        for (int i = 0; i < TABLES.length; i++) {
            n[i] = LitePal.findAll(TABLES[i]).size();
        }
        return n;
    }

    @Test
    public void firstConnectedStartFillsEachTableOnce() {
        startMain();
        assertEquals("[31, 11, 4, 4, 4, 4, 4, 4]", Arrays.toString(counts()));
        // A second start leaves the counts unchanged, so seeding does not add the rows again.
        startMain();
        assertEquals("[31, 11, 4, 4, 4, 4, 4, 4]", Arrays.toString(counts()));
    }

    @Test
    public void noConnectionShowsToastAndFillsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        startMain();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_fial_message),
                ShadowToast.getTextOfLatestToast());
        assertEquals("[0, 0, 0, 0, 0, 0, 0, 0]", Arrays.toString(counts()));
    }

    /** The rules the player, favourites and default mix rest on, read back from the seeded tables. */
    @Test
    public void seededTrackDataKeepsTheRules() {
        startMain();
        Set<Integer> all = new HashSet<>();
        for (MusicAllInfo m : LitePal.findAll(MusicAllInfo.class)) {
            assertTrue("duplicate id " + m.getMusicId(), all.add(m.getMusicId()));
        }
        // 101, 201 and 301 are the ids behind the mixer's three slot urls, so those tracks must
        // exist.
        assertTrue(all.containsAll(Arrays.asList(101, 201, 301)));
        Set<Integer> inLists = new HashSet<>();
        Class<?>[] lists = {MusicTjInfo.class, MusicZrInfo.class, MusicYqInfo.class, MusicTyInfo.class,
                MusicQyyInfo.class, MusicMxInfo.class};
        for (int c = 0; c < lists.length; c++) {
            for (int[] row : rows(lists[c])) {
                // The list at index c holds ids strictly between (c + 1) × 100 and (c + 2) × 100.
                // MusicTjInfo, with c = 0, takes 101 to 199, and MusicMxInfo, with c = 5, takes
                // 601 to 699.
                assertTrue(lists[c].getSimpleName() + " id " + row[0] + " out of range",
                        row[0] > (c + 1) * 100 && row[0] < (c + 2) * 100);
                // An id added twice to inLists means it sits in two lists.
                assertTrue("id " + row[0] + " in two lists", inLists.add(row[0]));
            }
        }
        // The six lists hold 11 + 5 × 4 = 31 ids, exactly the ids of the all-tracks table; the
        // sleep table's four rows are not part of this union.
        assertEquals(all, inLists);
        for (Class<?> table : TABLES) {
            Set<Integer> buys = new HashSet<>();
            for (int[] row : rows(table)) {
                // Every row of all eight tables is stored with collect 1, the value a track
                // returns to in the player test once its favourite is removed.
                assertEquals(table.getSimpleName() + " " + row[0] + " collect", 1, row[1]);
                buys.add(row[2]);
                assertFalse("no name for " + row[0], MusicNameUtils.getMusicName(row[0]).isEmpty());
            }
            // Each table must use both buy values, 1 and 2, and no other.
            assertEquals(table.getSimpleName() + " buy values", new HashSet<>(Arrays.asList(1, 2)), buys);
        }
    }

    /** {musicId, collect, buy} of each row, read from the table as stored. */
    private static List<int[]> rows(Class<?> table) {
        List<int[]> out = new ArrayList<>();
        // The query reads the file litepal.db and a table named by the lower-cased simple class
        // name, such as musictjinfo. Try-with-resources closes the cursor and the database even
        // when a read fails.
        try (SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("litepal.db", 0, null);
             Cursor c = db.rawQuery("select musicId, collect, buy from " + table.getSimpleName().toLowerCase(), null)) {
            while (c.moveToNext()) {
                out.add(new int[]{c.getInt(0), c.getInt(1), c.getInt(2)});
            }
        }
        return out;
    }
}
