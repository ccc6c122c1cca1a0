/*
 * Drives the report list fragment, the report activity and the calendar analysis fragment under
 * Robolectric, using reports that saveReport writes to LitePal. Every screen is opened through
 * open or host, which record their controllers in opened so tearDown can drain the main looper and
 * destroy them afterwards. Reports added during a test are expected on screen only after EB.post
 * with EbData(401), after which the tests poll for the new cards or for a replaced pager adapter.
 * Stored rows are read back with LitePal to check deletions and the choices saved when the report
 * screen is left.
 */
package com.evvatix.lightningsleep;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatix.lightningsleep.bean.db.SleepReportInfo;
import com.evvatix.lightningsleep.bean.db.SleepReportSnoreInfo;
import com.evvatix.lightningsleep.bean.db.SleepReportStateInfo;
import com.evvatix.lightningsleep.fragment.SleepAnalysisFragment;
import com.evvatix.lightningsleep.fragment.SleepReportFragment;
import com.evvatix.lightningsleep.ui.PayActivity;
import com.evvatix.lightningsleep.ui.SleepReportActivity;
import com.evvatix.lightningsleep.utils.TimeUtils;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tech.linjiang.suitlines.SuitLines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The report list, the report screen and the calendar analysis, over reports stored the way a session saves them. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Every controller started by open, including the bare host behind each fragment; tearDown
     * destroys them in insertion order, so a test that destroys one itself must remove it first,
     * as reportListLeftBeforeItsQueryRan does.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Runs the main-looper work still queued before the screens are torn down, so posted
        // callbacks do not run against destroyed activities.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** A report saved as SleepActivity saves one: 25 curve rows and the clips first, then the report. */
    private SleepReportInfo saveReport(String date, int judge, String clip) {
        List<SleepReportStateInfo> states = new ArrayList<>();
        // Each of the 25 rows is saved before it is attached, so the report's own save links rows
        // already in the database; the list and screen tests expect exactly 25 points per curve.
        for (int i = 0; i < 25; i++) {
            SleepReportStateInfo s = new SleepReportStateInfo();
            // Curve values rise by three: row 0 holds 1, row 1 holds 4 and row 24 holds 73.
            s.setFvalue(i * 3 + 1);
            s.setSleeptime("");
            s.save();
            states.add(s);
        }
        List<SleepReportSnoreInfo> clips = new ArrayList<>();
        // A null clip leaves the snore list empty; a path gives one clip row whose URL the report
        // screen later plays.
        if (clip != null) {
            SleepReportSnoreInfo c = new SleepReportSnoreInfo();
            c.setDreamTime("10");
            c.setDreamDate("02:15");
            c.setDreamUrl(clip);
            c.save();
            clips.add(c);
        }
        SleepReportInfo r = new SleepReportInfo();
        r.setSleepdate(date);
        r.setStarttime("23:10");
        r.setEndtime("06:40");
        // Score 82 tells a stored report apart from the sample card, which shows 85.
        r.setScore(82);
        r.setStar(4);
        r.setJudge(judge);
        r.setSleepTotalTime("7h30min");
        // Stored without a unit; the report screen is expected to show it as 18min.
        r.setSleepTime("18");
        r.setState(states);
        r.setSnore(clips);
        r.save();
        return r;
    }

    /**
     * Builds and sets up the activity with the given intent, or a null one for a plain host, and
     * records the controller for tearDown.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Hosts a fragment in a bare FragmentActivity's content area; commitNow attaches it
     * synchronously, so its view exists when this returns.
     */
    private View host(Fragment fragment) {
        FragmentActivity activity = open(FragmentActivity.class, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /**
     * Counts the points held by a SuitLines chart by reading its private mLine list through
     * reflection; a view that is not a SuitLines makes Field.get throw IllegalArgumentException.
     */
    private static int curvePoints(View suitLines) throws Exception {
        java.lang.reflect.Field line = SuitLines.class.getDeclaredField("mLine");
        line.setAccessible(true);
        return ((List<?>) line.get(suitLines)).size();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A detail row: its label, then the value. */
    private static String labelled(View root, int id) {
        TextView value = root.findViewById(id);
        // Expects the value's parent to hold the label as its first child, and joins label and
        // value with a single space.
        return ((TextView) ((ViewGroup) value.getParent()).getChildAt(0)).getText() + " " + value.getText();
    }

    @Test
    public void reportListShowsSampleThenOneCardPerReport() throws Exception {
        View page = host(new SleepReportFragment());
        View sample = page.findViewById(R.id.lay_shili);
        // With no report stored, the list shows only the sample card, with score 85, a 25-point
        // chart and the pager area hidden.
        TestSupport.waitUntil(() -> "85".equals(text(sample, R.id.tv_score)));
        assertEquals(View.GONE, page.findViewById(R.id.rl_viewPager).getVisibility());
        assertEquals(25, curvePoints(sample.findViewById(R.id.suitlines)));
        // The sample cannot be removed: its close button only raises the toast checked next.
        sample.findViewById(R.id.iv_close).performClick();
        assertEquals(page.getContext().getString(R.string.s_report_shili_not_delete), ShadowToast.getTextOfLatestToast());
        sample.findViewById(R.id.lay_report_list).performClick();
        Intent shown = shadowOf((android.app.Activity) page.getContext()).getNextStartedActivity();
        assertEquals(SleepReportActivity.class.getName(), shown.getComponent().getClassName());
        // The sample opens the report screen with typeId 1 and no id; stored cards open it with
        // typeId 2 and their row id.
        assertEquals(1, shown.getIntExtra("typeId", 0));

        saveReport("2024-03-01", 1, null);
        SleepReportInfo second = saveReport("2024-03-02", 2, null);
        // The two reports were saved after the fragment loaded; the list is expected to show them
        // as two pager cards, with the sample hidden, once this post is handled.
        EB.post(new EbData(401));
        ViewPager pager = page.findViewById(R.id.viewpager);
        TestSupport.waitUntil(() -> pager.getChildCount() == 2);
        assertEquals(View.GONE, sample.getVisibility());
        View card = null;
        // Pager children are not assumed to follow save order, so each card's chart is awaited and
        // the card is then picked by its date.
        for (int i = 0; i < 2; i++) {
            View c = pager.getChildAt(i);
            TestSupport.waitUntil(() -> curvePoints(c.findViewById(R.id.suitlines)) == 25);
            if ("2024-03-02".equals(text(c, R.id.tv_date))) {
                card = c;
            }
        }
        assertEquals("82", text(card, R.id.tv_score));
        card.findViewById(R.id.lay_report_list).performClick();
        shown = shadowOf((android.app.Activity) page.getContext()).getNextStartedActivity();
        assertEquals(2, shown.getIntExtra("typeId", 0));
        assertEquals(second.getId(), shown.getIntExtra("id", 0));

        card.findViewById(R.id.iv_close).performClick();          // deletes the report with its rows
        TestSupport.waitUntil(() -> pager.getChildCount() == 1);
        assertEquals("2024-03-01", text(pager.getChildAt(0), R.id.tv_date));
        // Of two reports and their 50 curve rows, one report and 25 rows remain, so deleting the
        // card also removed that report's own state rows.
        assertEquals(1, LitePal.findAll(SleepReportInfo.class).size());
        assertEquals(25, LitePal.findAll(SleepReportStateInfo.class).size());
    }

    @Test
    public void reportListLeftBeforeItsQueryRan() {
        List<Runnable> queued = new ArrayList<>();
        // Collects the fragment's AsyncTask work instead of running it, so the query can run after
        // its screen is gone.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        host(new SleepReportFragment());
        // Removing the host from opened keeps tearDown from destroying it a second time.
        opened.remove(0).pause().stop().destroy();
        // The test has no assertion: it passes as long as the late query, and the main-looper work
        // it posts, throw nothing against the destroyed fragment.
        for (Runnable query : queued) {
            query.run();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void reportScreenShowsStoredReportPlaysClipAndSavesChoices() throws Exception {
        TestSupport.storeUser("dreamer", false);
        File clip = File.createTempFile("clip", ".mp4");
        // Registers the temp file as media lasting 10000 ms with a preparation delay of 0, so
        // playback can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        final List<android.media.MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created, so the test can inspect the one the play button made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        SleepReportInfo stored = saveReport("2024-03-02", 2, clip.getAbsolutePath());

        SleepReportActivity screen = open(SleepReportActivity.class, new Intent().putExtra("typeId", 2).putExtra("id", stored.getId()));
        View root = screen.getWindow().getDecorView();
        TestSupport.waitUntil(() -> "82".equals(text(root, R.id.tv_sleep_point)));
        // The total time is shown as stored, while the sleep-onset value gains a min suffix,
        // turning 18 into 18min.
        assertEquals("睡眠时长 7h30min", labelled(root, R.id.tv_sleep_long));
        assertEquals("入睡用时 18min", labelled(root, R.id.tv_sleep_totaltime));
        assertEquals("2024-03-02", text(root, R.id.tv_date));
        assertEquals("06:40", text(root, R.id.tv_sleep_stop_time));
        assertEquals(25, curvePoints(root.findViewById(R.id.suitlines)));
        // One clip was saved, so the count reads 1 and the clip list holds one item.
        assertEquals("1", text(root, R.id.tv_mh_mun));
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.rv_dream_vol_list)).getAdapter().getItemCount());
        root.findViewById(R.id.iv_mh_play).performClick();
        // The newest player is the one the tap created and started.
        assertTrue(players.get(players.size() - 1).isPlaying());

        // locked sections: a non-VIP user is sent to buy
        root.findViewById(R.id.lay_hansheng_check).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Lets the work posted by that click finish before the choice buttons are used.
        shadowOf(screen.getMainLooper()).idle();

        // choices are saved back when leaving
        root.findViewById(R.id.rb_sleep1).performClick();
        root.findViewById(R.id.rb_sleep3).performClick();
        root.findViewById(R.id.rb_dream4).performClick();
        root.findViewById(R.id.iv_title_left).performClick();
        assertTrue(screen.isFinishing());
        // Loaded with false, so associated rows are not fetched; only the report's own columns are
        // checked.
        SleepReportInfo saved = LitePal.find(SleepReportInfo.class, stored.getId(), false);
        // Each chosen state is followed by a comma, so choices 1 and 3 give 1,3, and the single
        // choice 2 in the next test gives 2,.
        assertEquals("1,3,", saved.getSleepState());
        assertEquals(4, saved.getSnoreDream());

        // Without an id, typeId 1 opens the sample report, recognised by its fixed date and score
        // 85.
        View sample = open(SleepReportActivity.class, new Intent().putExtra("typeId", 1)).getWindow().getDecorView();
        TestSupport.waitUntil(() -> "2019-01-01".equals(text(sample, R.id.tv_date)) && "85".equals(text(sample, R.id.tv_sleep_point)));
    }

    @Test
    public void systemBackSavesChoicesAndUnplayableClipLeavesNoPlayer() throws Exception {
        TestSupport.storeUser("dreamer", false);
        File clip = File.createTempFile("clip", ".mp4");                // there, but the player cannot open it
        // Makes setDataSource on this path throw IOException, so the play tap leaves behind a
        // player that never prepared.
        ShadowMediaPlayer.addException(DataSource.toDataSource(clip.getAbsolutePath()), new java.io.IOException("unsupported"));
        final List<android.media.MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT); // stop() on an unprepared player throws, as on a device
        });
        SleepReportInfo stored = saveReport("2024-03-02", 2, clip.getAbsolutePath());

        // Built directly rather than through open, because the test drives back and destruction
        // itself before checking the player.
        ActivityController<SleepReportActivity> c = Robolectric.buildActivity(SleepReportActivity.class,
                new Intent().putExtra("typeId", 2).putExtra("id", stored.getId())).setup();
        View root = c.get().getWindow().getDecorView();
        TestSupport.waitUntil(() -> "82".equals(text(root, R.id.tv_sleep_point)));
        root.findViewById(R.id.iv_mh_play).performClick();
        root.findViewById(R.id.rb_sleep2).performClick();
        root.findViewById(R.id.rb_dream3).performClick();
        // Leaving through the system back button must save the choices the same way the title
        // button does.
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        // The player for the failed clip ends released, in END state, and destruction reached that
        // point without throwing under the ASSERT behaviour set above.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        SleepReportInfo saved = LitePal.find(SleepReportInfo.class, stored.getId(), false);
        assertEquals("2,", saved.getSleepState());
        assertEquals(3, saved.getSnoreDream());
    }

    @Test
    public void analysisMarksReportDaysByJudge() throws Exception {
        View page = host(new SleepAnalysisFragment());
        ViewPager pager = page.findViewById(R.id.viewpager);
        // Waits for the adapter and its primary page's grid; page 500 is the current month, so
        // page 499 is the month before.
        TestSupport.waitUntil(() -> pager.getAdapter() != null && month(pager) != null);
        assertEquals(500, pager.getCurrentItem());
        // Kept so the test can tell when the adapter is replaced after the reports are added.
        Object before = pager.getAdapter();

        // The first eight characters of today's date string; appending a two-digit day gives dates
        // in the current month, matching the day cells read below.
        String month = TimeUtils.milliseconds6String(new java.util.Date().getTime()).substring(0, 8);
        saveReport(month + "10", 1, null);
        saveReport(month + "20", 3, null);
        EB.post(new EbData(401));
        TestSupport.waitUntil(() -> pager.getAdapter() != before && month(pager) != null);
        GridView grid = month(pager);
        // Indexed directly by day of month, 1 to 31, so slot 0 stays unused; cells whose layout is
        // hidden lie outside the month and are skipped.
        ImageView[] marks = new ImageView[32];
        int[] cells = new int[32];
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (cell.findViewById(R.id.stc_cal_grid_item_layout).getVisibility() == View.VISIBLE) {
                int d = Integer.parseInt(text(cell, R.id.stc_cal_grid_item_day));
                marks[d] = cell.findViewById(R.id.stc_cal_grid_item_pic);
                cells[d] = i;
            }
        }
        // Only days 1 to 28 are checked because every month has them; only the two report days may
        // carry a mark.
        for (int d = 1; d < 29; d++) {
            assertEquals("day " + d, d == 10 || d == 20 ? View.VISIBLE : View.GONE, marks[d].getVisibility());
        }
        // Rendering day 11 into day 10's marked cell shows that getView hides the mark again
        // rather than keeping the one from the reused view.
        View recycled = grid.getAdapter().getView(cells[11], grid.getAdapter().getView(cells[10], null, grid), grid);
        assertEquals(View.GONE, recycled.findViewById(R.id.stc_cal_grid_item_pic).getVisibility());   // day 10's cell reused for day 11
        TestSupport.waitUntil(() -> marks[10].getDrawable() != null && marks[20].getDrawable() != null);
        // Judge 1 maps to the first colour placeholder and judge 3 to the third.
        assertColour(R.drawable.calender_color_01, marks[10]);
        assertColour(R.drawable.calender_color_03, marks[20]);

        // Moving one page back shows the previous month, whose title must equal the first seven
        // characters of a date one month before today.
        pager.setCurrentItem(499);                                 // last month, titled with its own month
        TestSupport.waitUntil(() -> month(pager) != null && month(pager).getAdapter() != grid.getAdapter());
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        View shown = ((SleepAnalysisFragment.ViewPagerAdapter) pager.getAdapter()).getPrimaryItem();
        assertEquals(TimeUtils.milliseconds6String(last.getTimeInMillis()).substring(0, 7), text(shown, R.id.tv_date));
    }

    /** The mark shows the colour of the given placeholder (scaling may shift a channel slightly). */
    private static void assertColour(int drawable, ImageView mark) {
        // Compares only the centre pixels of the placeholder resource and of the bitmap set on the
        // mark.
        Bitmap want = BitmapFactory.decodeResource(mark.getResources(), drawable);
        Bitmap got = ((BitmapDrawable) mark.getDrawable()).getBitmap();
        int a = want.getPixel(want.getWidth() / 2, want.getHeight() / 2), b = got.getPixel(got.getWidth() / 2, got.getHeight() / 2);
        // Shifts 0, 8, 16 and 24 take blue, green, red and alpha in turn; each channel must differ
        // by less than 8, so 0x80 against 0x86 passes and 0x80 against 0x88 fails.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) < 8);
        }
    }

    /** The calendar grid on the page the pager shows. */
    private static GridView month(ViewPager pager) {
        // Null while the pager has no primary page yet; otherwise the grid is taken as the first
        // child of that page's day_calendar_layout.
        View shown = ((SleepAnalysisFragment.ViewPagerAdapter) pager.getAdapter()).getPrimaryItem();
        return shown == null ? null : (GridView) ((ViewGroup) shown.findViewById(R.id.day_calendar_layout)).getChildAt(0);
    }
}
