/*
 * Walks the guide pager to the login screen, plays and deletes favourite tracks and mixes on
 * shadowed MediaPlayers, checks SetActivity's switches, links, version check and launcher icon
 * choice, and drives WebviewActivity's back handling. Clicks go through click, which drains the
 * main looper so posted work completes before the assertions. Favourites are written straight to
 * LitePal in the form the music screens use, after MainActivity's setup has seeded the track
 * tables. The events collector is registered with EB only in the favourites test and unregistered
 * after every test.
 */
package com.evvatix.lightningsleep;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evvatix.lightningsleep.bean.db.MusicCollectDanInfo;
import com.evvatix.lightningsleep.bean.db.MusicCollectHunInfo;
import com.evvatix.lightningsleep.bean.db.MusicTjInfo;
import com.evvatix.lightningsleep.bean.db.MusicYqInfo;
import com.evvatix.lightningsleep.bean.db.MusicZrInfo;
import com.evvatix.lightningsleep.fragment.CollectionDFragment;
import com.evvatix.lightningsleep.fragment.CollectionHFragment;
import com.evvatix.lightningsleep.fragment.GuideOneFragment;
import com.evvatix.lightningsleep.fragment.GuideThreeFragment;
import com.evvatix.lightningsleep.fragment.GuideTwoFragment;
import com.evvatix.lightningsleep.ui.AboutActivity;
import com.evvatix.lightningsleep.ui.CollectionActivity;
import com.evvatix.lightningsleep.ui.GuideActivity;
import com.evvatix.lightningsleep.ui.LoginActivity;
import com.evvatix.lightningsleep.ui.PayActivity;
import com.evvatix.lightningsleep.ui.SetActivity;
import com.evvatix.lightningsleep.ui.WebviewActivity;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.sp.SP;
import com.tencent.bugly.beta.Beta;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide, favourites, settings, about and web page screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Registered with EB in the favourites test, which then looks for type 11 in its types list.
     */
    private final TestSupport.Events events = new TestSupport.Events();

    @After
    public void tearDown() {
        EB.unregister(events);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Returns the first attached fragment of the given type, failing the test when none is
        // attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    @Test
    public void guideGoesThroughThreePagesToLogin() throws Exception {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        GuideActivity guide = controller.get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        click(fragment(guide, GuideOneFragment.class).getView().findViewById(R.id.tv_next));
        assertEquals(1, pager.getCurrentItem());
        click(fragment(guide, GuideTwoFragment.class).getView().findViewById(R.id.tv_next));
        assertEquals(2, pager.getCurrentItem());
        click(fragment(guide, GuideThreeFragment.class).getView().findViewById(R.id.tv_next));
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
        controller.pause().stop().destroy();
    }

    private static View row(Fragment f, int id) {
        RecyclerView list = f.getView().findViewById(R.id.rv_collection_list);
        // Reads from the first row's holder, which is null until the list has laid out position 0.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private static CollectionActivity openCollection(int type) {
        Intent intent = new Intent(App.getContext(), CollectionActivity.class).putExtra("type", type);
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        idle();
        // Type 1 is expected to open page 0 and type 2 page 1.
        assertEquals(type - 1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        return a;
    }

    @Test
    public void favouritesPlayAndRemoveTracksAndMixes() throws Exception {
        TestSupport.server();
        // the track tables are seeded by the main screen
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Destroyed right after setup, since only the tables it seeds are needed.
        main.destroy();
        // a favourite saved as the music screen does
        MusicTjInfo track = LitePal.where("musicId = ?", "101").find(MusicTjInfo.class).get(0);
        MusicTjInfo flag = new MusicTjInfo();
        // Only collect is set on this object, so updateAll changes that column alone, marking
        // track 101 with 2; removing the favourite must reset it to 1.
        flag.setCollect(2);
        flag.updateAll("musicId = ?", "101");
        MusicCollectDanInfo dan = new MusicCollectDanInfo();
        dan.setMusicId(101);
        dan.setName(track.getName());
        dan.setUrl(track.getUrl());
        dan.setImg(track.getImg2());
        dan.save();
        // a mix saved as the music fragment does
        MusicCollectHunInfo hun = new MusicCollectHunInfo();
        // The mix takes one URL from each of three track tables, in the order the mix players are
        // checked later.
        String[] urls = {track.getUrl(), LitePal.findAll(MusicZrInfo.class).get(0).getUrl(), LitePal.findAll(MusicYqInfo.class).get(0).getUrl()};
        hun.setUrl1(urls[0]);
        hun.setUrl2(urls[1]);
        hun.setUrl3(urls[2]);
        hun.setName("我的混音");
        hun.save();
        TestSupport.serveTracks();
        // A 3000 ms preparation delay keeps the player in PREPARING until the main looper has
        // advanced three seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 3000)); // a slow stream
        EB.register(events);

        CollectionActivity tracks = openCollection(1);
        CollectionDFragment danList = fragment(tracks, CollectionDFragment.class);
        View play = row(danList, R.id.iv_play);
        click(play);
        assertTrue(play.isSelected());
        // Read through reflection; the second tap must release this player and clear the field.
        MediaPlayer player = ReflectionHelpers.getField(danList, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());   // the tap did not wait for it
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        click(play);
        assertFalse(play.isSelected());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(ReflectionHelpers.getField(danList, "mediaPlayer"));
        click(row(danList, R.id.rl_delete));
        assertEquals(0, LitePal.findAll(MusicCollectDanInfo.class).size());
        assertEquals(1, LitePal.where("musicId = ?", "101").find(MusicTjInfo.class).get(0).getCollect());
        // Deleting the favourite also left type 11 in the collector's list.
        assertTrue(events.types.contains(11));

        CollectionActivity mixes = openCollection(2);
        CollectionHFragment hunList = fragment(mixes, CollectionHFragment.class);
        play = row(hunList, R.id.iv_play);
        click(play);
        assertTrue(play.isSelected());
        // Only the first of the three players is checked before the delay; after it, all three
        // must be started on the mix's URLs in order.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf((MediaPlayer) ReflectionHelpers.getField(hunList, "mediaPlayer1")).getState());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (int i = 1; i <= 3; i++) {
            MediaPlayer p = ReflectionHelpers.getField(hunList, "mediaPlayer" + i);
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(p).getState());
            assertEquals(DataSource.toDataSource(urls[i - 1]), shadowOf(p).getDataSource());
        }
        click(row(hunList, R.id.rl_delete));
        assertEquals(0, LitePal.findAll(MusicCollectHunInfo.class).size());
        // Deleting the row that is playing clears the first player field.
        assertNull(ReflectionHelpers.getField(hunList, "mediaPlayer1"));
    }

    @Test
    public void mixWhoseStreamFailsStillStops() {
        // Every player created in this test fails on calls that are invalid for its current state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT)); // as on a device
        MusicCollectHunInfo hun = new MusicCollectHunInfo();
        hun.setUrl1("http://localhost/gone.mp3");
        hun.setUrl2("http://localhost/b.mp3");
        hun.setUrl3("http://localhost/c.mp3");
        hun.save();
        // The first URL fails to load while the other two would prepare at once, so the mix starts
        // with one broken player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(hun.getUrl1()), new java.io.IOException("not found"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hun.getUrl2()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hun.getUrl3()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        CollectionHFragment hunList = fragment(openCollection(2), CollectionHFragment.class);
        View play = row(hunList, R.id.iv_play);
        // Play, then stop: the second tap must clear the selection and the first player even
        // though that player never prepared.
        click(play);
        click(play);
        assertFalse(play.isSelected());
        assertNull(ReflectionHelpers.getField(hunList, "mediaPlayer1"));
    }

    private static Intent clickAndNext(SetActivity set, int id) throws Exception {
        click(set.findViewById(id));
        return TestSupport.nextStarted(set);
    }

    @Test
    public void settingsKeepSwitchesAndOpenTheirScreens() throws Exception {
        ActivityController<SetActivity> first = Robolectric.buildActivity(SetActivity.class).setup();
        ToggleButton play = first.get().findViewById(R.id.toggle_check_play);
        ToggleButton sync = first.get().findViewById(R.id.toggle_check_sync);
        // The expected states are taken from the switches themselves, so the test holds whichever
        // way each switch started.
        boolean playOn = !play.isChecked();
        play.performClick();
        sync.performClick();
        boolean syncOn = sync.isChecked();
        // A switched-on setting is stored as 2 and a switched-off one as 1.
        assertEquals(playOn ? "2" : "1", new SP().load("sp_backstage_play", ""));
        assertEquals(syncOn ? "2" : "1", new SP().load("sp_sametime_play", ""));
        first.pause().stop().destroy();
        // A fresh screen must show the same switch states, read back from what was stored.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(playOn, ((ToggleButton) set.findViewById(R.id.toggle_check_play)).isChecked());
        assertEquals(syncOn, ((ToggleButton) set.findViewById(R.id.toggle_check_sync)).isChecked());

        // Rows, URL strings and type codes correspond by index: the first row opens the first
        // string with type 1, and so on up to type 3.
        int[] rows = {R.id.lay_server, R.id.lay_policy, R.id.lay_explain};
        int[] urls = {R.string.s_set_protocol, R.string.s_set_privacy, R.string.s_set_subscription};
        for (int i = 0; i < 3; i++) {
            Intent web = clickAndNext(set, rows[i]);
            assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(set.getString(urls[i]), web.getStringExtra("url"));
            assertEquals(i + 1, web.getIntExtra("type", 0));
        }
        Intent about = clickAndNext(set, R.id.lay_about);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(set.getString(R.string.app_name), ((TextView) aboutScreen.findViewById(R.id.tv_about_name)).getText().toString());
        // The version line is the label string followed by 1.0.
        assertEquals(set.getString(R.string.s_about_version) + "1.0",
                ((TextView) aboutScreen.findViewById(R.id.tv_about_version)).getText().toString());
        assertEquals(PayActivity.class.getName(), clickAndNext(set, R.id.lay_buy).getComponent().getClassName());

        // Cleared first, so the next assertion proves that the version click itself set Beta's
        // up-to-date text.
        Beta.strToastYourAreTheLatestVersion = "";
        click(set.findViewById(R.id.rl_version));
        assertEquals(set.getString(R.string.s_version_news), Beta.strToastYourAreTheLatestVersion);

        PackageManager pm = set.getPackageManager();
        // Two launcher aliases: choosing a logo in the dialog enables its own alias and disables
        // the other, and the first choice also shows the icon-update toast.
        ComponentName one = new ComponentName(set, "com.evvatix.lightningsleep.newsLuncherOneActivity");
        ComponentName two = new ComponentName(set, "com.evvatix.lightningsleep.newsLuncherTwoActivity");
        click(set.findViewById(R.id.lay_app_logo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lay_logo2));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(two));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(one));
        assertEquals(set.getString(R.string.s_app_icon_update), ShadowToast.getTextOfLatestToast());
        click(set.findViewById(R.id.lay_app_logo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lay_logo1));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(one));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(two));
    }

    private static void back(WebviewActivity a) {
        // A full down and up pair, as a hardware key press delivers.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void webPageLoadsUrlTitlesByTypeAndGoesBackFirst() throws Exception {
        String url = "http://localhost:18765/privacy.html";
        Intent intent = new Intent(App.getContext(), WebviewActivity.class).putExtra("url", url).putExtra("type", 2);
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.wv_view);
        ShadowWebView shadow = shadowOf(view);
        // The page loads the url extra unchanged, and type 2 selects the s_set_title6 title.
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals(web.getString(R.string.s_set_title6), ((TextView) web.findViewById(R.id.tv_title_text)).getText().toString());
        // a link inside the page goes through the screen's client; the shadow keeps no history by itself
        shadow.pushEntryToHistory(url);
        // Calls the screen's own client as if the page had followed a link; the link must load in
        // the same view.
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://localhost:18765/page2.html");
        assertEquals("http://localhost:18765/page2.html", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("http://localhost:18765/page2.html");
        back(web);
        // With two entries in the shadow's history, the first back goes back within the page and
        // leaves the screen open.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        back(web);
        // The second back finishes the screen without another goBack call.
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }
}
