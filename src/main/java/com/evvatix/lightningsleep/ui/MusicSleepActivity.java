/*
 * Shows one of two sleep-plan texts, chosen by the intent extra sleepType. The title's right text
 * and the close image both just finish the screen.
 */
package com.evvatix.lightningsleep.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseActivity;

public class MusicSleepActivity extends BaseActivity {
    @BindView(R.id.tv_sleep_clock)
    TextView mTvSleepClock;
    @BindView(R.id.tv_sleep_long)
    TextView mTvSleepLong;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.pb_bar)
    ProgressBar mPbBar;
    @BindView(R.id.iv_sleep_close)
    ImageView mIvSleepClose;
    /**
     * Stays 1 when the intent is missing or has no sleepType extra.
     */
    private int sleepType = 1;
    private int time;
    private static final String TAG = "MusicSleepActivity";

    @Override
    public void initView() {
        // sleepType 1 shows mTvSleepClock and hides mTvSleepLong, and 2 does the reverse. Any
        // other value, say 3, touches neither view, so both keep the visibility the layout gives
        // them. time is read with a default of 2 and only logged here.
        if (getIntent() != null) {
            sleepType = getIntent().getIntExtra("sleepType", 1);
            time = getIntent().getIntExtra("time", 2);

            Log.e(TAG, "===sleepType:" + sleepType);
            Log.e(TAG, "===time:" + time);

            if (sleepType == 1) { // 时间计划
                mTvSleepClock.setVisibility(View.VISIBLE);
                mTvSleepLong.setVisibility(View.GONE);
            } else if (sleepType == 2) { // 定时计划
                mTvSleepClock.setVisibility(View.GONE);
                mTvSleepLong.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_music_sleep;
    }

    /**
     * Both ids end the screen the same way; the switch only separates them.
     */
    @OnClick({R.id.tv_title_right, R.id.iv_sleep_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                finish();
                break;
            case R.id.iv_sleep_close:
                finish();
                break;
        }
    }
}
