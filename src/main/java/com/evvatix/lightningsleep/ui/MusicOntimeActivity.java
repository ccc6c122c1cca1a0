/*
 * Plays a looping sound on a screen that closes itself in one of three ways: the submit button,
 * the back key, or a task posted to a Handler for 1000 * 120 = 120000 ms. Each of these paths
 * posts EbData(101) through EB and then finishes. onDestroy stops and releases the player and
 * drops the pending task.
 */
package com.evvatix.lightningsleep.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseActivity;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;

public class MusicOntimeActivity extends BaseActivity {
    private static final String TAG = "MusicOntimeActivity";
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private MediaPlayer mediaPlayer;
    /**
     * Created while the activity object is built, so the Handler is tied to that thread's looper
     * and the delayed task runs on that thread.
     */
    private Handler handler = new Handler();

    @Override
    public void initView() {
        // Playback starts during view setup, and looping keeps it going until onDestroy stops it.
        mediaPlayer = MediaPlayer.create(this, R.raw.moren);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    @Override
    public void initData() {
        // Stop the alarm automatically after two minutes
        handler.postDelayed(new Runnable() {
            public void run() {
                // onDestroy removes this task, so an earlier close posts 101 only once.
                EB.post(new EbData(101));
                finish();
            }
        }, 1000 * 120);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_music_ontime;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.stop();
        mediaPlayer.release();
        // Passing null removes every pending task and message of this handler, not just the one
        // posted in initData.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                EB.post(new EbData(101));
                finish();
                break;
        }
    }
    /**
     * Consumes the back key so the default back handling does not also run; the screen still
     * closes through finish, but only after posting EbData(101). Every other key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN){
            EB.post(new EbData(101));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
