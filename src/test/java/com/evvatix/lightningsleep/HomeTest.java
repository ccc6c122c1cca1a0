/*
 * Robolectric tests of the home tab, run with native graphics so that drawables can be rendered,
 * and on a large screen. setUp builds MainActivity, finds its HomeFragment and waits for the
 * recommended row, then empties the queue of started activities. Each test compares what a list
 * shows with the rows read straight from the "litepal.db" SQLite file, taps items and checks which
 * activity starts next. Badges are told apart by rendering them and comparing the centre pixel.
 * settle drives the main looper with a moving clock until a condition holds or 10 seconds pass.
 * List index i pairs TABLES[i] with EVENTS[i].
 */
package com.evvatix.lightningsleep;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatix.lightningsleep.fragment.HomeFragment;
import com.evvatix.lightningsleep.ui.MusicActivity;
import com.evvatix.lightningsleep.ui.PayActivity;
import com.evvatix.lightningsleep.utils.MusicNameUtils;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: the recommended row and the five category grids, what a tap opens, the collect / VIP badge
 * (told apart by the colour Glide put into the badge) and the EbData reloads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1500dp-h1000dp")
public class HomeTest {

    /** The home row (0) then the category tabs in order: the table each lists and the EbData type that reloads it. */
    private static final String[] TABLES = {"musictjinfo", "musicmxinfo", "musiczrinfo", "musicyqinfo", "musictyinfo", "musicqyyinfo"};
    /**
     * Runs parallel to TABLES: EVENTS[i] reloads list i, so the home row reloads on 11 and the
     * first category grid, musicmxinfo, reloads on 16.
     */
    private static final int[] EVENTS = {11, 16, 12, 13, 14, 15};

    /**
     * Kept for tearDown and for the pause and resume that make MainActivity reload the user.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        // No backend here: this class runs in its own (native graphics) sandbox, and the stand-in's port is
        // taken by the default sandbox's TestSupport. Track art then falls back to the placeholder.
        App.user = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The fragment manager holds more than the home tab, so the fragments are scanned by type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        settle("home row", () -> holder(row(), 0) != null);
        // getNextStartedActivity removes each intent it returns, so this loop leaves the queue
        // empty and later reads see only the intents that taps start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the permission request started by MainActivity
        }
    }

    @After
    public void tearDown() {
        // Null when setUp failed before the activity was built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void recommendedRowShowsTheRecommendedTracksByName() throws Exception {
        List<int[]> tj = rows(TABLES[0]);
        // The recommended table holds 11 rows, and the row adapter must show every one of them.
        assertEquals(11, tj.size());
        assertEquals(tj.size(), row().getAdapter().getItemCount());
        for (int i = 0; i < tj.size(); i++) {
            String name = ((TextView) item(row(), i).findViewById(R.id.tv_tuijian_name)).getText().toString();
            assertFalse(name.isEmpty());
            // Each displayed name comes from the row's musicId through MusicNameUtils, in table
            // order.
            assertEquals(MusicNameUtils.getMusicName(tj.get(i)[0]), name);
        }
    }

    @Test
    public void categoryTabsListTheirTracksInAGrid() throws Exception {
        // Starts at 1 because index 0 is the recommended row, which is not a grid.
        for (int i = 1; i < TABLES.length; i++) {
            RecyclerView grid = list(i);
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            List<int[]> rows = rows(TABLES[i]);
            // The table name heads the failure message, so a mismatch shows which tab broke.
            assertEquals(TABLES[i], rows.size(), grid.getAdapter().getItemCount());
            for (int j = 0; j < rows.size(); j++) {
                TextView name = item(grid, j).findViewById(R.id.tv_music_name);
                assertEquals(TABLES[i], MusicNameUtils.getMusicName(rows.get(j)[0]), name.getText().toString());
            }
        }
    }

    /** Free tracks play, buy-2 tracks open the payment screen unless the user is VIP; the badge follows suit. */
    @Test
    public void vipTrackOpensPayUnlessUserIsVip() throws Exception {
        // First pass runs signed out (setUp cleared App.user), so buy-2 tracks carry the VIP badge
        // and open the payment screen.
        for (int i = 0; i < TABLES.length; i++) {
            RecyclerView list = list(i);
            List<int[]> rows = rows(TABLES[i]);
            // firstWithBuy fails the test when a table has no track with that buy value.
            int free = firstWithBuy(rows, 1), locked = firstWithBuy(rows, 2);
            waitBadge(list, free, R.mipmap.ic_home_icon_default);
            waitBadge(list, locked, R.mipmap.ic_home_icon_vip);
            assertPlays(tap(list, free), rows.get(free)[0]);
            assertEquals(PayActivity.class.getName(), tap(list, locked).getComponent().getClassName());
        }
        // The VIP user goes into the store and App.user is cleared, so only the pause and resume
        // can bring it back, which the next assertion checks.
        TestSupport.storeUser("vera", true);
        App.user = null;
        controller.pause().resume();
        assertEquals(1, App.user.getIsVip());
        // Event 301 reloads the lists, after which locked tracks show the plain badge and play.
        EB.post(new EbData(301));
        for (int i = 0; i < TABLES.length; i++) {
            RecyclerView list = list(i);
            List<int[]> rows = rows(TABLES[i]);
            int locked = firstWithBuy(rows, 2);
            waitBadge(list, locked, R.mipmap.ic_home_icon_default);
            assertPlays(tap(list, locked), rows.get(locked)[0]);
        }
    }

    /** A changed favourite shows after its list's own EbData (11..16); 301 reloads the home row and the open grid. */
    @Test
    public void ebDataReloadsTheLists() throws Exception {
        // The loop leaves list and free pointing at the last tab and its first free item, which
        // the final checks reuse.
        RecyclerView list = null;
        int free = 0;
        for (int i = 0; i < TABLES.length; i++) {
            list = list(i);
            free = firstWithBuy(rows(TABLES[i]), 1);
            // A collect value of 2 shows the select badge once the list's own event reloads it.
            setCollect(TABLES[i], rows(TABLES[i]).get(free)[0], 2);
            EB.post(new EbData(EVENTS[i]));
            waitBadge(list, free, R.mipmap.ic_home_icon_select);
        }
        int homeFree = firstWithBuy(rows(TABLES[0]), 1);
        setCollect(TABLES[0], rows(TABLES[0]).get(homeFree)[0], 1);
        // Resetting both rows to 1 and posting only 301 shows that this one event reloads the home
        // row and the grid that is currently open.
        setCollect(TABLES[TABLES.length - 1], rows(TABLES[TABLES.length - 1]).get(free)[0], 1);
        EB.post(new EbData(301));
        waitBadge(row(), homeFree, R.mipmap.ic_home_icon_default);
        waitBadge(list, free, R.mipmap.ic_home_icon_default);
    }

    /** 0: the home row; 1..5: the grid of category tab i - 1, tapped open. */
    private RecyclerView list(int i) throws Exception {
        // List 0 is the home row; list i from 1 to 5 opens category tab i - 1.
        return i == 0 ? row() : grid(i - 1);
    }

    private RecyclerView row() {
        // Looked up on every call so the view is always read from the fragment's current view
        // tree.
        return home.getView().findViewById(R.id.rv_tj_list);
    }

    /** Taps category tab t and returns its grid once laid out. */
    private RecyclerView grid(int t) throws Exception {
        ((SmartTabLayout) home.getView().findViewById(R.id.tab_view)).getTabAt(t).performClick();
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter)
                ((android.support.v4.view.ViewPager) home.getView().findViewById(R.id.viewpager_tv)).getAdapter();
        // A one-element array lets the polling lambda hand back the grid it found.
        final RecyclerView[] grid = new RecyclerView[1];
        settle("tab " + t, () -> {
            Fragment page = pages.getPage(t);
            // The page fragment and its view exist only after the looper has run the tab change,
            // so both may still be null here.
            grid[0] = page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.rv_music_list);
            return grid[0] != null && holder(grid[0], 0) != null;
        });
        return grid[0];
    }

    private View item(RecyclerView list, int pos) throws Exception {
        // findViewHolderForAdapterPosition finds only holders that are laid out, so the wait also
        // covers binding after a reload.
        settle("item " + pos, () -> holder(list, pos) != null);
        return holder(list, pos).itemView;
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int pos) {
        // A missing adapter counts as not ready, so settle keeps waiting instead of throwing.
        return list.getAdapter() == null ? null : list.findViewHolderForAdapterPosition(pos);
    }

    private Intent tap(RecyclerView list, int pos) throws Exception {
        item(list, pos).performClick();
        return TestSupport.nextStarted(main);
    }

    private static void assertPlays(Intent intent, int musicId) {
        assertEquals(MusicActivity.class.getName(), intent.getComponent().getClassName());
        // Defaults to 0 when the intent carries no musicId extra, so a missing extra fails the
        // comparison.
        assertEquals(musicId, intent.getIntExtra("musicId", 0));
    }

    /** Waits until the badge of the item at pos shows the given mipmap, told by the colour at its centre. */
    private void waitBadge(RecyclerView list, int pos, int mipmap) throws Exception {
        // The expected colour comes from rendering the wanted mipmap the same way as the badge.
        int want = centre(ContextCompat.getDrawable(main, mipmap));
        // The home row and the grids use different badge view ids.
        int badge = list.getId() == R.id.rv_tj_list ? R.id.iv_tuijian_xing : R.id.iv_music_xing;
        // Holds the last observation, which settle adds to the timeout message.
        final String[] seen = {""};
        settle("badge " + pos + " of " + main.getResources().getResourceEntryName(mipmap), () -> {
            RecyclerView.ViewHolder h = holder(list, pos);
            Drawable d = h == null ? null : ((ImageView) h.itemView.findViewById(badge)).getDrawable();
            seen[0] = "holder " + h + " drawable " + d + " colour " + (d == null ? "-" : Integer.toHexString(centre(d)));
            return d != null && centre(d) == want;
        }, seen);
    }

    private static int centre(Drawable d) {
        // Drawing a new instance made from the constant state leaves the bounds of the displayed
        // drawable untouched.
        Drawable copy = d.getConstantState().newDrawable().mutate();
        Bitmap b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        copy.setBounds(0, 0, 24, 24);
        copy.draw(new Canvas(b));
        // The pixel at (12, 12) is the centre of the 24 by 24 bitmap, compared as exact ARGB.
        return b.getPixel(12, 12);
    }

    /** Runs the main looper, with its clock moving, until the condition holds (Glide decodes off the main thread). */
    private static void settle(String what, Callable<Boolean> condition, String... seen) throws Exception {
        // Ten-second deadline for each wait.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what + " " + String.join(" ", seen), System.currentTimeMillis() < end);
            // idleFor advances the looper clock by 20 ms and runs the tasks that fall due, so
            // delayed posts fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives background threads, such as Glide decoding, time to finish.
            Thread.sleep(10);
        }
    }

    private static int firstWithBuy(List<int[]> rows, int buy) {
        for (int i = 0; i < rows.size(); i++) {
            // Index 2 is the buy column in the arrays built by rows().
            if (rows.get(i)[2] == buy) {
                return i;
            }
        }
        throw new AssertionError("no track with buy " + buy);
    }

    private static SQLiteDatabase db() {
        // Opens the app's database file directly through the application context, in private mode.
        return App.getContext().openOrCreateDatabase("litepal.db", 0, null);
    }

    /** {musicId, collect, buy} of each row in table order. */
    private static List<int[]> rows(String table) {
        List<int[]> out = new ArrayList<>();
        // try-with-resources closes both the cursor and the database; sorting by id gives the
        // order the lists are expected to show.
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery("select musicId, collect, buy from " + table + " order by id", null)) {
            while (c.moveToNext()) {
                out.add(new int[]{c.getInt(0), c.getInt(1), c.getInt(2)});
            }
        }
        return out;
    }

    private static void setCollect(String table, int musicId, int collect) {
        try (SQLiteDatabase db = db()) {
            // The values are bound as arguments, while the table name is concatenated because
            // identifiers cannot be bound.
            db.execSQL("update " + table + " set collect = ? where musicId = ?", new Object[]{collect, musicId});
        }
    }
}
