/*
 * Plays one looping stream at a time for clients that bind and fetch the service through MyBinder.
 * A client calls init so the player exists, setSource to store a link, then changeMusic to reset,
 * load, prepare and start it. playAndPause toggles playback, and after stop it reloads the stored
 * link because reset left the player with no source; the stopped flag is what links the two.
 */
package com.evvatix.lightningsleep.server;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

/**
 * 播放服务：MusicActivity 和 SleepActivity 绑定后通过 MyBinder 取得本服务，用一个循环播放的 MediaPlayer 放音乐。
 */
public class MusicService extends Service {
    private MediaPlayer mediaPlayer;
    private String url;
    private boolean stopped;//stop() 之后播放器没有音源

    public class MyBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made per bind, but each one hands back this same service instance.
        return new MyBinder();
    }

    // 每次连接都会调用，播放器只创建一次
    public void init() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    public void setSource(String url) {
        this.url = url;
    }

    // 切换到 setSource 设置的链接并开始循环播放
    public void changeMusic() {
        stopped = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setLooping(true);
            // prepare() blocks the calling thread until the stream is ready to play.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playAndPause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else if (stopped) {
            changeMusic();
        } else {
            mediaPlayer.start();
        }
    }

    // 只 reset 不 release，之后 playAndPause 或 setSource + changeMusic 还能再播放
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            stopped = true;
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
