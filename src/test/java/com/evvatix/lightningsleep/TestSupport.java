package com.evvatix.lightningsleep;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.evvatix.lightningsleep.bean.db.MusicAllInfo;
import com.evvatix.lightningsleep.bean.net.UserInfo;
import com.evvatix.lightningsleep.server.MusicService;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.evvatix.lightningsleep.utils.sp.SP;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared test helpers: the backend stand-in on the app's host setting, waiting, signed-in users. */
public final class TestSupport {
    private static BackendServer server;

    private TestSupport() {
    }

    /** The backend stand-in, started once on the port of Constant.HOST. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(java.net.URI.create(com.evvatix.lightningsleep.content.Constant.HOST).getPort());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (background Rx, Glide and Timer work run in real time). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The activity started next by the given one, waiting for it. */
    public static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Records the types of the EbData posted on the default bus (register it with EB). */
    public static class Events {
        public final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(EbData data) {
            types.add(data.getType());
        }

        public int last() {
            return types.get(types.size() - 1);
        }
    }

    /** As the host, serves every seeded track url to Robolectric's MediaPlayer. */
    public static void serveTracks() {
        for (MusicAllInfo m : LitePal.findAll(MusicAllInfo.class)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(m.getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /** As the host, hands a running MusicService to the application's bindService. */
    public static MusicService hostMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }

    /** Stores a user the way a sign-in does, so the screens read it in onResume. */
    public static UserInfo storeUser(String name, boolean vip) {
        UserInfo user = new Gson().fromJson("{\"token\":\"t\",\"userName\":\"" + name + "\",\"isVip\":" + (vip ? 1 : 0)
                + ",\"remainder\":" + (vip ? 30 : 0) + "}", UserInfo.class);
        new SP().save("sp_user_data", new Gson().toJson(user));
        App.user = user;
        return user;
    }
}
