/*
 * Runs the sleep-music screen: a pager of covers built from the locally stored MusicAllInfo rows,
 * with playback handled by the bound MusicService. Binding is started in initView; once
 * onServiceConnected fires, initMusic builds the pager and selects the page whose musicId matches
 * the intent. Each selected page passes through getLoadFirst, which checks the network and the VIP
 * and buy flags. It then either calls changeMusic after a one-second delay or opens PayActivity
 * and reverts to the previous page. Two timers share the screen: a wall-clock alarm set through
 * ClockHelper and keyed by sign, and a nap countdown from ChronometerService whose ticks reach the
 * UI through mHandlerChro. The isPlaying flag ties the service state to the rotating cover, the
 * wave view and the play icons.
 */
package com.evvatix.lightningsleep.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvatix.lightningsleep.App;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseActivity;
import com.evvatix.lightningsleep.bean.db.MusicAllInfo;
import com.evvatix.lightningsleep.bean.db.MusicCollectDanInfo;
import com.evvatix.lightningsleep.bean.db.MusicMxInfo;
import com.evvatix.lightningsleep.bean.db.MusicQyyInfo;
import com.evvatix.lightningsleep.bean.db.MusicTjInfo;
import com.evvatix.lightningsleep.bean.db.MusicTyInfo;
import com.evvatix.lightningsleep.bean.db.MusicYqInfo;
import com.evvatix.lightningsleep.bean.db.MusicZrInfo;
import com.evvatix.lightningsleep.bean.net.UserInfo;
import com.evvatix.lightningsleep.receiver.ChronometerListener;
import com.evvatix.lightningsleep.receiver.ChronometerService;
import com.evvatix.lightningsleep.receiver.ClockHelper;
import com.evvatix.lightningsleep.server.MusicService;
import com.evvatix.lightningsleep.utils.MusicNameUtils;
import com.evvatix.lightningsleep.utils.TimeUtils;
import com.evvatix.lightningsleep.utils.ToastUtil;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.evvatix.lightningsleep.utils.net.NetworkUtils;
import com.evvatix.lightningsleep.utils.sp.SP;
import com.evvatix.lightningsleep.view.play.WaveView;
import com.zyyoona7.wheel.WheelView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

/**
 * Screen state is mostly kept in fields. isPlaying is this class's own record of whether the
 * service is playing. Every stop path (title button, back key, event 201, the nap ending,
 * getCloseMusic) resets the same four widgets: animator, wave view, play button and line image.
 */
public class MusicActivity extends BaseActivity {
    /**
     * Root layout. Its background starts fully transparent in initData and is faded to black by
     * setBgAnimator thirty minutes later.
     */
    @BindView(R.id.rl_music)
    RelativeLayout mRlMusic;
    @BindView(R.id.rl_title_left)
    RelativeLayout mRlTitleLeft;
    @BindView(R.id.lay_title_home)
    LinearLayout mLayTitleHome;
    @BindView(R.id.iv_title_left_top)
    ImageView mIvTitleLeftTop;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    /**
     * Round cover that the animator rotates. It shows getImg2 of the current track, loaded in
     * getLoadFirst.
     */
    @BindView(R.id.civ_image)
    CircleImageView mCivImage;
    /**
     * One page per MusicAllInfo row. The page index is used directly as the index into
     * musicInfoDate.
     */
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ib_play)
    ImageView mIbPlay;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.lay_play)
    LinearLayout mLayPlay;
    @BindView(R.id.wv_view)
    WaveView mWvView;
   /**
    * Opens the sleep-alarm wheel. It is marked selected once an alarm has been confirmed, and is
    * visible only in sleep mode.
    */
   @BindView(R.id.iv_rest)
   ImageView mIvRest;
    /**
     * Opens the nap-length wheel. It is visible only in nap mode and is marked selected once a
     * countdown has been started.
     */
    @BindView(R.id.iv_sleep)
    ImageView mIvSleep;
    @BindView(R.id.tv_sleep_ture)
    TextView mTvSleepTure;
    @BindView(R.id.tv_sleep_false)
    TextView mTvSleepFalse;
    @BindView(R.id.tv_tie_ture)
    TextView mTvTieTure;
    @BindView(R.id.tv_tie_false)
    TextView mTvTieFalse;
    @BindView(R.id.fl_sleep)
    FrameLayout mFlSleep;
    @BindView(R.id.fl_tie)
    FrameLayout mFlTie;
    /**
     * Shows the alarm time as hour and minute text. It is written in initData and again when the
     * sleep wheel is confirmed.
     */
    @BindView(R.id.tv_music_sleep)
    TextView mTvMusicSleep;
    /**
     * Shows the chosen nap length. While a countdown runs, mHandlerChro overwrites it with mm:ss
     * text from formateTimer.
     */
    @BindView(R.id.tv_music_tie)
    TextView mTvMusicTie;



    private static final String TAG = "MusicActivity";
    /**
     * Built once in setAnimator. It is paused and resumed rather than recreated, so the cover
     * keeps its angle across pause and play.
     */
    private ObjectAnimator animator;//对象属性动画
    private ValueAnimator bgAnimator;
    /**
     * Loaded once in initView and never reloaded, so the pager count and every position lookup
     * refer to this one snapshot.
     */
    private List<MusicAllInfo> musicInfoDate;
    /**
     * Set by playAndPause, changeMusic and the stop paths, and never read back from the service,
     * so it can only be as accurate as those callers.
     */
    private boolean isPlaying;//判断是否在播放
    /**
     * Null until onServiceConnected assigns it, and set back to null in onServiceDisconnected.
     */
    private MusicService musicService;
    /**
     * Comes from the intent extra, defaulting to 1, and is later replaced by each page loaded in
     * getLoadFirst. Its hundreds band selects the collection table in showPopupWindow.
     */
    private int musicId;
    private ChronometerService chronometerService;//计时器服务

    public AudioManager am;//代表声音
    public int currentVolume;//当前音量
    public int maxVolume;//最大音量


    //定义变量设置默认值  如果用户不点击 就启用该值
    private int sleepType = 1;//默认为1睡眠，2小憩时间
    /**
     * Together with minter, used to build both the alarm time and the sign key in sleepClock.
     */
    private int hour = 6;//默认睡眠闹钟的小时为6点
    private int minter = 0;//默认睡眠闹钟的分钟为0分
    /**
     * Nap length in minutes. The nap wheel offers 1 to 60; sleepQi turns it into total.
     */
    private int time = 5;//默认小憩时间为5分钟
    private ClockHelper clockHelp;//声明闹钟的工具类
    /**
     * Alarm key built in sleepClock as hour * 60 + minute, so it ranges 0 to 1439. For example,
     * 06:30 gives 390. The same value is passed to closeClock to cancel that alarm. It is -1 until
     * the first alarm is set.
     */
    private int sign = -1;//设置睡眠时间的标示，传入ClockHelp
    /**
     * Set in sleepQi as time * 60000, so 5 minutes gives 300000. It is still 0 when initView first
     * calls getInstance. mHandlerChro compares the service's count against it.
     */
    private long total;//计时器的时间，以毫秒为单位


    public static String changeWidget = "com.evvatix.lightningsleep.changeWidget";
    /**
     * Action matched by receiver. A broadcast with musicOption 0 toggles playback exactly as
     * tapping the play button does.
     */
    public static String musicWidget = "com.evvatix.lightningsleep.musicOption";

    /**
     * Order matters: musicInfoDate is loaded and the animator built before connection(), so both
     * are ready when onServiceConnected calls initMusic and playback can start. EventBus and the
     * receiver registered here are released in onDestroy.
     */
    @Override
    public void initView() {
        EB.register(this);
        if (getIntent() != null) {
            // getIntExtra returns 1 when the extra is absent, so a bare launch looks for the track
            // whose musicId is 1.
            musicId = getIntent().getIntExtra("musicId", 1);
            Log.e(TAG, "===musicId:" + musicId);
        }
        musicInfoDate = LitePal.findAll(MusicAllInfo.class);
        setAnimator();
        connection();
        setWaveView();

        //生成广播处理
        IntentFilter intentFilter = new IntentFilter();
        //为生成的广播指定action
        intentFilter.addAction(musicWidget);
        //注册广播
        registerReceiver(receiver, intentFilter);

        //创建闹钟工具类的实例
        clockHelp = new ClockHelper(this);
        //获取自定义计时器服务的实例
        chronometerService = ChronometerService.getInstance(new MyCountDownLisener(), total);
    }

    /**
     * Fills both time labels with the defaults from the fields and reads the music stream's volume
     * range, which the 30% check in both confirm buttons relies on.
     */
    @Override
    public void initData() {
        mTvMusicSleep.setText(TimeUtils.addZero(hour)+":"+TimeUtils.addZero(minter));
        mTvMusicTie.setText(TimeUtils.remedyZero(time));
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);


        // Alpha 0 hides the background at first. The delayed task waits 1800000 ms (30 minutes)
        // and then runs the 3-second fade to black.
        mRlMusic.getBackground().setAlpha(0);
        // Posted on handler, so removeCallbacksAndMessages in onDestroy cancels it if the screen
        // closes earlier.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                         setBgAnimator();
                    }
                }, 1800000);
    }

    /**
     * The fl_sleep and fl_tie taps switch modes by flipping two label pairs and choosing which
     * picker button and time text show. Each picker button opens its own wheel popup.
     */
    @OnClick({R.id.fl_sleep,R.id.fl_tie, R.id.lay_play,R.id.iv_rest,R.id.iv_sleep,R.id.rl_title_left,R.id.tv_title_right, R.id.tv_music_sleep, R.id.tv_music_tie})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_sleep:
                sleepType = 1;
                mTvSleepTure.setVisibility(View.VISIBLE);
                mTvSleepFalse.setVisibility(View.GONE);
                mTvTieTure.setVisibility(View.GONE);
                mTvTieFalse.setVisibility(View.VISIBLE);

                mIvRest.setVisibility(View.VISIBLE);
                mIvSleep.setVisibility(View.GONE);
                mTvMusicSleep.setVisibility(View.VISIBLE);
                mTvMusicTie.setVisibility(View.GONE);
                break;
            case R.id.fl_tie:
                sleepType = 2;
                mTvSleepTure.setVisibility(View.GONE);
                mTvSleepFalse.setVisibility(View.VISIBLE);
                mTvTieTure.setVisibility(View.VISIBLE);
                mTvTieFalse.setVisibility(View.GONE);

                mIvRest.setVisibility(View.GONE);
                mIvSleep.setVisibility(View.VISIBLE);
                mTvMusicSleep.setVisibility(View.GONE);
                mTvMusicTie.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_rest://点击弹出睡眠时间dialog
                showPopupwindowSleep();
                break;
            case R.id.iv_sleep://点击弹出小憩时间dialog
                showPopupwindowQi();
                break;

            case R.id.lay_play:
                playAndPause();
                break;
            case R.id.rl_title_left:
                showPopupWindow(mRlTitleLeft);
                break;
            case R.id.tv_title_right:
                // finish() runs first; then music, alarm and countdown are stopped. An exception
                // in any one of these calls skips the calls after it, and the exception is only
                // printed.
                finish();
                try {
                    musicService.stop();
                    clockHelp.closeClock(sign);
                    chronometerService.stopCountDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    /**
     * Type 101 stops music, alarm and countdown. Type 201 stops only the music and resets the
     * playing UI. Any other type is ignored.
     */
    @Subscribe
    public void onEvent(EbData eb) {
        if (eb.getType() == 101) {
            try {
                musicService.stop();
                //关闭闹钟
                clockHelp.closeClock(sign);
                //计时器消失
                chronometerService.stopCountDown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (eb.getType() == 201){
            // Unlike the 101 branch, this call is not inside a try block.
            musicService.stop();
            // The UI is reset only when this screen thinks it is playing, so a paused screen is
            // left as it is.
            if (isPlaying){
                isPlaying = false;
                animator.pause();
                mWvView.stop();
                mIbPlay.setSelected(false);
                mIvLine.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_ud_hp_line_default));
            }
        }
    }

    /**
     * Undoes what initView and connection registered. Unbinding goes through the application
     * context because the bind was made there. Clearing handler stops the update loop, any pending
     * changeMusic and the 30-minute fade.
     */
    @Override
    public void onDestroy() {
        EB.unregister(this);
        unregisterReceiver(receiver);
        getApplicationContext().unbindService(serviceConnection);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected int getContentViewId() {
        return R.layout.activity_music;
    }

    /**
     * Reloads the stored user on every resume. This way a return from PayActivity or another
     * screen uses whatever VIP flag is now saved when the next page is checked.
     */
    @Override
    public void onResume() {
        super.onResume();
        String userData = new SP().load("sp_user_data", "");
        if (!TextUtils.isEmpty(userData)) {//存在用户数据
            // Only runs when the stored JSON is non-empty; otherwise App.user keeps its earlier
            // value.
            App.user = new Gson().fromJson(userData, UserInfo.class);
            App.token = App.user.getToken();
        }
    }
    /**
     * Stops the countdown, the alarm and the service one second after being called, then resets
     * the play UI if needed. It is posted on a new Handler, so onDestroy's clearing of handler
     * does not remove it.
     */
    private void getCloseMusic() {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        //计时器消失
                        chronometerService.stopCountDown();
                        //关闭闹钟
                        clockHelp.closeClock(sign);

                        //停止音乐界面的音频服务
                        musicService.stop();

                        if(isPlaying){
                            isPlaying = false;
                            animator.pause();
                            mWvView.stop();
                            mIbPlay.setSelected(false);
                            mIvLine.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_ud_hp_line_default));
                        }
                    }
                }, 1000);
    }


    /**
     * Page to fall back to when a locked track is chosen. onPageSelected derives it from the swipe
     * direction.
     */
    private int lastPosition;//上一个页面的位置
    //加载布局
    private void initMusic() {
        if (musicInfoDate.size() > 0) {
            mViewPager.setAdapter(new MusicAdapter(MusicActivity.this));
            //监听viewPager的滚动改变页面的切换
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    //1、判断viewpager的滑动
                    if (positionOffset != 0) {
                        if (lastValue >= positionOffsetPixels) {
                            isLeft = false;
                        } else if (lastValue < positionOffsetPixels) {
                            isLeft = true;
                        }
                    }
                    lastValue = positionOffsetPixels;
                }

                @Override
                public void onPageSelected(int position) {
                    //切换完成后回调
                    // 提供新的页面位置
                    Log.e("onPageSelected", "====" + position);
                    // A left swipe moves to a higher index, so the page left behind is position -
                    // 1. Going from 2 to 3 gives lastPosition 2; a right swipe from 3 to 2 gives
                    // 3.
                    if (isLeft) {
                        lastPosition = position - 1;
                        Log.e("左滑", "====");
                    } else {
                        lastPosition = position + 1;
                        Log.e("右滑", "====");
                    }
                    // Covers and tracks are loaded from URLs, so an offline selection shows a
                    // toast and leaves the old track playing.
                    if (NetworkUtils.isConnected(MusicActivity.this)) {
                        getLoadFirst(position);
                    } else {
                        ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Finds the page whose musicId matches the intent. If no row matches, nothing is
            // selected and no track loads.
            for (int i = 0; i < musicInfoDate.size(); i++) {
                if (musicInfoDate.get(i).getMusicId() == musicId) {
                    mViewPager.setCurrentItem(i);
                    Log.e("slectItem", "====" + i);
                    // Page 0 is already current, so setCurrentItem(0) raises no onPageSelected.
                    // getLoadFirst is therefore called directly for that case; other indexes reach
                    // it through the listener.
                    if(i==0){
                        if (NetworkUtils.isConnected(MusicActivity.this)) {
                            getLoadFirst(i);
                        } else {
                            ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Cover and title change at once and musicId is recorded. Playback is then gated. A VIP plays
     * any track after one second. Otherwise buy 1 (free) plays, and buy 2 (locked) opens
     * PayActivity, restores lastPosition and stops playback. Any other buy value changes only the
     * cover and title.
     */
    private void getLoadFirst(int position) {
        Glide.with(MusicActivity.this).load(musicInfoDate.get(position).getImg2()).into(mCivImage);
        mTvTitleText.setText(MusicNameUtils.getMusicName(musicInfoDate.get(position).getMusicId()));
        musicId = musicInfoDate.get(position).getMusicId();
        Log.e("musicId", "===" + musicId);
        //判断时候vip
        if (App.user != null) {
            if (App.user.getIsVip() == 1) {//是会员
                // The one-second delay runs on handler, so it is dropped if the screen is
                // destroyed first.
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                changeMusic(position);
                            }
                        }, 1000);
            } else {//不是会员
                if (musicInfoDate.get(position).getBuy() == 1) {//1免费的
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    changeMusic(position);
                                }
                            }, 1000);
                } else if (musicInfoDate.get(position).getBuy() == 2) {//锁定
                    startActivity(new Intent(MusicActivity.this, PayActivity.class));
                    Glide.with(MusicActivity.this).load(musicInfoDate.get(lastPosition).getImg2()).into(mCivImage);
                    mTvTitleText.setText(MusicNameUtils.getMusicName(musicInfoDate.get(lastPosition).getMusicId()));
                    // Scrolling back fires onPageSelected for that page, so getLoadFirst runs
                    // again for the previous track.
                    mViewPager.setCurrentItem(lastPosition);
                    // Stops whatever was playing one second later, while PayActivity is in front.
                    getCloseMusic();
                }
            }
        } else {
            if (musicInfoDate.get(position).getBuy() == 1) {//1免费的
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                changeMusic(position);
                            }
                        }, 1000);
            } else if (musicInfoDate.get(position).getBuy() == 2) {//锁定
                startActivity(new Intent(MusicActivity.this, PayActivity.class));
                Glide.with(MusicActivity.this).load(musicInfoDate.get(lastPosition).getImg2()).into(mCivImage);
                mTvTitleText.setText(MusicNameUtils.getMusicName(musicInfoDate.get(lastPosition).getMusicId()));
                mViewPager.setCurrentItem(lastPosition);
                getCloseMusic();
            }
        }
    }

    /**
     * Previous positionOffsetPixels; -1 before the first scroll event.
     */
    private int lastValue = -1;
    /**
     * Starts true, so a page change with no moving scroll event is treated as a left swipe.
     */
    private boolean isLeft = true;//是否向左滑动


    /**
     * The initial 30-second turn applies only until playAndPause first starts the animator and
     * replaces the duration with the track length.
     */
    private void setAnimator() {
        animator = ObjectAnimator.ofFloat(mCivImage, "rotation", 0, 360);//默认不播放
        animator.setDuration(30000);
        animator.setInterpolator(new LinearInterpolator());
        // Combined with RESTART, each turn begins again from 0 degrees.
        animator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        animator.setRepeatMode(ObjectAnimator.RESTART);
    }

    //设置显示黑屏模式
    private void setBgAnimator() {
        //背景颜色渐变
        bgAnimator = ObjectAnimator.ofInt(mRlMusic, "backgroundColor", 0x00ff0000, 0xff000000);
        bgAnimator.setDuration(3000);
        bgAnimator.setEvaluator(new ArgbEvaluator());//设置估值器
        bgAnimator.start();
    }


    /**
     * The ripple effect is started and stopped in the same places as the cover animator.
     */
    private void setWaveView() {
        mWvView.setDuration(5000);
        mWvView.setStyle(Paint.Style.FILL);
        mWvView.setColor(R.color.color_CBC6F3);
        mWvView.setInterpolator(new LinearOutSlowInInterpolator());
    }


    // 声明一个动态广播的实例
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the musicWidget action is registered in initView, but the action is still
            // checked. musicOption defaults to -1, so a broadcast without the extra does nothing.
            if (intent.getAction().equals(musicWidget)) {
                int musicOption = intent.getIntExtra("musicOption", -1);
                if (musicOption == 0) {
                    playAndPause();
                }
            }
        }
    };

    //弹框
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.lay_collect, null);
        final PopupWindow popupWindow = new PopupWindow(contentView);
        RelativeLayout layCollect = (RelativeLayout) contentView.findViewById(R.id.rl_collect);
        TextView tvCollectFalse = (TextView) contentView.findViewById(R.id.tv_collect_false);
        TextView tvCollectTure = (TextView) contentView.findViewById(R.id.tv_collect_true);
        TextView tvCollectList = (TextView) contentView.findViewById(R.id.tv_collect_list);
        if (musicId > 100 && musicId < 200) {
            List<MusicTjInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicTjInfo.class);
            if (list.size() == 1) {
                Log.e("collection", "=====" + list.get(0).getCollect());
                if (list.get(0).getCollect() == 1) {
                    tvCollectFalse.setVisibility(View.VISIBLE);
                    tvCollectTure.setVisibility(View.GONE);
                } else if (list.get(0).getCollect() == 2) {
                    tvCollectFalse.setVisibility(View.GONE);
                    tvCollectTure.setVisibility(View.VISIBLE);
                }
            }
        } else if (musicId > 200 && musicId < 300) {
            List<MusicZrInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicZrInfo.class);
            if (list.size() == 1) {
                if (list.get(0).getCollect() == 1) {
                    tvCollectFalse.setVisibility(View.VISIBLE);
                    tvCollectTure.setVisibility(View.GONE);

                } else if (list.get(0).getCollect() == 2) {
                    tvCollectFalse.setVisibility(View.GONE);
                    tvCollectTure.setVisibility(View.VISIBLE);
                }
            }

        } else if (musicId > 300 && musicId < 400) {
            List<MusicYqInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicYqInfo.class);
            if (list.size() == 1) {
                if (list.get(0).getCollect() == 1) {
                    tvCollectFalse.setVisibility(View.VISIBLE);
                    tvCollectTure.setVisibility(View.GONE);

                } else if (list.get(0).getCollect() == 2) {
                    tvCollectFalse.setVisibility(View.GONE);
                    tvCollectTure.setVisibility(View.VISIBLE);
                }
            }

        } else if (musicId > 400 && musicId < 500) {
            List<MusicTyInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicTyInfo.class);
            if (list.size() == 1) {
                if (list.get(0).getCollect() == 1) {
                    tvCollectFalse.setVisibility(View.VISIBLE);
                    tvCollectTure.setVisibility(View.GONE);

                } else if (list.get(0).getCollect() == 2) {
                    tvCollectFalse.setVisibility(View.GONE);
                    tvCollectTure.setVisibility(View.VISIBLE);
                }
            }
        } else if (musicId > 500 && musicId < 600) {
            List<MusicQyyInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicQyyInfo.class);
            if (list.size() == 1) {
                if (list.get(0).getCollect() == 1) {
                    tvCollectFalse.setVisibility(View.VISIBLE);
                    tvCollectTure.setVisibility(View.GONE);

                } else if (list.get(0).getCollect() == 2) {
                    tvCollectFalse.setVisibility(View.GONE);
                    tvCollectTure.setVisibility(View.VISIBLE);
                }
            }

        } else if (musicId > 600 && musicId < 700) {
            List<MusicMxInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicMxInfo.class);
            if (list.size() == 1) {
                if (list.get(0).getCollect() == 1) {
                    tvCollectFalse.setVisibility(View.VISIBLE);
                    tvCollectTure.setVisibility(View.GONE);

                } else if (list.get(0).getCollect() == 2) {
                    tvCollectFalse.setVisibility(View.GONE);
                    tvCollectTure.setVisibility(View.VISIBLE);
                }
            }
        }
        // Looks up the row again at click time, so the toggle follows the stored flag rather than
        // the labels shown. The flag flips between 1 and 2, an EbData of 11 to 16 is posted for
        // the band, and a MusicCollectDanInfo row is added or deleted to match.
        layCollect.setOnClickListener(v -> {
            if (musicId > 100 && musicId < 200) {
                List<MusicTjInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicTjInfo.class);
                if (list.size() == 1) {
                    if (list.get(0).getCollect() == 1) {
                        tvCollectFalse.setVisibility(View.GONE);
                        tvCollectTure.setVisibility(View.VISIBLE);

                        MusicTjInfo musicTjInfo = new MusicTjInfo();
                        musicTjInfo.setCollect(2);
                        // A fresh object with only collect assigned, so updateAll changes that
                        // column on every row with this musicId and leaves the others alone.
                        musicTjInfo.updateAll("musicId = ?", "" + musicId);//更新收藏状态

                        EB.post(new EbData(11));

                        MusicCollectDanInfo musicInfo = new MusicCollectDanInfo();
                        musicInfo.setMusicId(list.get(0).getMusicId());
                        musicInfo.setName(list.get(0).getName());
                        musicInfo.setUrl(list.get(0).getUrl());
                        // The collection entry keeps the round-cover image getImg2, not the pager
                        // background from getImg.
                        musicInfo.setImg(list.get(0).getImg2());
                        musicInfo.save();

                    } else if (list.get(0).getCollect() == 2) {
                        tvCollectFalse.setVisibility(View.VISIBLE);
                        tvCollectTure.setVisibility(View.GONE);

                        MusicTjInfo musicTjInfo = new MusicTjInfo();
                        musicTjInfo.setCollect(1);
                        musicTjInfo.updateAll("musicId = ?", "" + musicId);//更新收藏状态

                        EB.post(new EbData(11));

                        // Removes every collection row for this id, so duplicate saves are all
                        // cleared together.
                        LitePal.deleteAll(MusicCollectDanInfo.class, "musicId = ?", "" + musicId);
                    }
                }

            } else if (musicId > 200 && musicId < 300) {
                List<MusicZrInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicZrInfo.class);
                if (list.size() == 1) {
                    if (list.get(0).getCollect() == 1) {
                        tvCollectFalse.setVisibility(View.GONE);
                        tvCollectTure.setVisibility(View.VISIBLE);

                        MusicZrInfo musicZrInfo = new MusicZrInfo();
                        musicZrInfo.setCollect(2);
                        musicZrInfo.updateAll("musicId = ?", "" + musicId);//更新收藏状态

                        EB.post(new EbData(12));

                        MusicCollectDanInfo musicInfo = new MusicCollectDanInfo();
                        musicInfo.setMusicId(list.get(0).getMusicId());
                        musicInfo.setName(list.get(0).getName());
                        musicInfo.setUrl(list.get(0).getUrl());
                        musicInfo.setImg(list.get(0).getImg2());
                        musicInfo.save();

                    } else if (list.get(0).getCollect() == 2) {
                        tvCollectFalse.setVisibility(View.VISIBLE);
                        tvCollectTure.setVisibility(View.GONE);

                        MusicZrInfo musicZrInfo = new MusicZrInfo();
                        musicZrInfo.setCollect(1);
                        musicZrInfo.updateAll("musicId = ?", "" + musicId);//更新收藏状态

                        EB.post(new EbData(12));

                        LitePal.deleteAll(MusicCollectDanInfo.class, "musicId = ?", "" + musicId);

                    }
                }
            } else if (musicId > 300 && musicId < 400) {
                List<MusicYqInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicYqInfo.class);
                if (list.size() == 1) {
                    if (list.get(0).getCollect() == 1) {
                        tvCollectFalse.setVisibility(View.GONE);
                        tvCollectTure.setVisibility(View.VISIBLE);

                        MusicYqInfo musicYqInfo = new MusicYqInfo();
                        musicYqInfo.setCollect(2);
                        musicYqInfo.updateAll("musicId = ?", "" + musicId);//更新收藏状态

                        EB.post(new EbData(13));

                        MusicCollectDanInfo musicInfo = new MusicCollectDanInfo();
                        musicInfo.setMusicId(list.get(0).getMusicId());
                        musicInfo.setName(list.get(0).getName());
                        musicInfo.setUrl(list.get(0).getUrl());
                        musicInfo.setImg(list.get(0).getImg2());
                        musicInfo.save();

                    } else if (list.get(0).getCollect() == 2) {
                        tvCollectFalse.setVisibility(View.VISIBLE);
                        tvCollectTure.setVisibility(View.GONE);

                        MusicYqInfo musicYqInfo = new MusicYqInfo();
                        musicYqInfo.setCollect(1);
                        musicYqInfo.updateAll("musicId = ?", "" + musicId);//更新收藏状态

                        EB.post(new EbData(13));

                        LitePal.deleteAll(MusicCollectDanInfo.class, "musicId = ?", "" + musicId);
                    }
                }

            } else if (musicId > 400 && musicId < 500) {
                List<MusicTyInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicTyInfo.class);
                if (list.size() == 1) {
                    if (list.get(0).getCollect() == 1) {
                        tvCollectFalse.setVisibility(View.GONE);
                        tvCollectTure.setVisibility(View.VISIBLE);

                        MusicTyInfo musicTyInfo = new MusicTyInfo();
                        musicTyInfo.setCollect(2);
                        musicTyInfo.updateAll("musicId = ?", "" + musicId);//更新收藏状态

                        EB.post(new EbData(14));

                        MusicCollectDanInfo musicInfo = new MusicCollectDanInfo();
                        musicInfo.setMusicId(list.get(0).getMusicId());
                        musicInfo.setName(list.get(0).getName());
                        musicInfo.setUrl(list.get(0).getUrl());
                        musicInfo.setImg(list.get(0).getImg2());
                        musicInfo.save();

                    } else if (list.get(0).getCollect() == 2) {
                        tvCollectFalse.setVisibility(View.VISIBLE);
                        tvCollectTure.setVisibility(View.GONE);

                        MusicTyInfo musicTyInfo = new MusicTyInfo();
                        musicTyInfo.setCollect(1);
                        musicTyInfo.updateAll("musicId = ?", "" + musicId);//更新收藏状态

                        EB.post(new EbData(14));

                        LitePal.deleteAll(MusicCollectDanInfo.class, "musicId = ?", "" + musicId);
                    }
                }
            } else if (musicId > 500 && musicId < 600) {
                List<MusicQyyInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicQyyInfo.class);
                if (list.size() == 1) {
                    if (list.get(0).getCollect() == 1) {
                        tvCollectFalse.setVisibility(View.GONE);
                        tvCollectTure.setVisibility(View.VISIBLE);

                        MusicQyyInfo musicQyyInfo = new MusicQyyInfo();
                        musicQyyInfo.setCollect(2);
                        musicQyyInfo.updateAll("musicId = ?", "" + musicId);//更新收藏状态

                        EB.post(new EbData(15));

                        MusicCollectDanInfo musicInfo = new MusicCollectDanInfo();
                        musicInfo.setMusicId(list.get(0).getMusicId());
                        musicInfo.setName(list.get(0).getName());
                        musicInfo.setUrl(list.get(0).getUrl());
                        musicInfo.setImg(list.get(0).getImg2());
                        musicInfo.save();

                    } else if (list.get(0).getCollect() == 2) {
                        tvCollectFalse.setVisibility(View.VISIBLE);
                        tvCollectTure.setVisibility(View.GONE);

                        MusicQyyInfo musicQyyInfo = new MusicQyyInfo();
                        musicQyyInfo.setCollect(1);
                        musicQyyInfo.updateAll("musicId = ?", "" + musicId);//更新收藏状态

                        EB.post(new EbData(15));

                        LitePal.deleteAll(MusicCollectDanInfo.class, "musicId = ?", "" + musicId);
                    }
                }
            } else if (musicId > 600 && musicId < 700) {
                List<MusicMxInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicMxInfo.class);
                if (list.size() == 1) {
                    if (list.get(0).getCollect() == 1) {
                        tvCollectFalse.setVisibility(View.GONE);
                        tvCollectTure.setVisibility(View.VISIBLE);

                        MusicMxInfo musicMxInfo = new MusicMxInfo();
                        musicMxInfo.setCollect(2);
                        musicMxInfo.updateAll("musicId = ?", "" + musicId);//更新收藏状态

                        EB.post(new EbData(16));

                        MusicCollectDanInfo musicInfo = new MusicCollectDanInfo();
                        musicInfo.setMusicId(list.get(0).getMusicId());
                        musicInfo.setName(list.get(0).getName());
                        musicInfo.setUrl(list.get(0).getUrl());
                        musicInfo.setImg(list.get(0).getImg2());
                        musicInfo.save();

                    } else if (list.get(0).getCollect() == 2) {
                        tvCollectFalse.setVisibility(View.VISIBLE);
                        tvCollectTure.setVisibility(View.GONE);

                        MusicMxInfo musicMxInfo = new MusicMxInfo();
                        musicMxInfo.setCollect(1);
                        musicMxInfo.updateAll("musicId = ?", "" + musicId);//更新收藏状态

                        EB.post(new EbData(16));

                        LitePal.deleteAll(MusicCollectDanInfo.class, "musicId = ?", "" + musicId);
                    }
                }
            }
        });
        // Opens the collection list with type 1, stops playback one second later and closes the
        // popup.
        tvCollectList.setOnClickListener(v -> {
            Intent intent = new Intent(MusicActivity.this, CollectionActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            getCloseMusic();
            popupWindow.dismiss();
        });
        // Width and height are raw pixels, so the popup's on-screen size changes with screen
        // density.
        popupWindow.setWidth(345);
        popupWindow.setHeight(225);
        popupWindow.setFocusable(true);
        // 在传入的控件下方弹出窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(view, 40, -20, Gravity.BOTTOM);
        }
        popupWindow.update();
    }

    //点击睡眠时间弹窗
    public void showPopupwindowSleep() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_music_sleep, null);//加载写好的布局
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        LinearLayout layDgialog = view.findViewById(R.id.lay_dialog_music_qi);
        WheelView<Integer> wvHour = view.findViewById(R.id.wv_hour);
        WheelView<Integer> wvMinter = view.findViewById(R.id.wv_minter);
        ImageView iv_close = view.findViewById(R.id.iv_close);//关闭按钮
        TextView tv_ok = view.findViewById(R.id.tv_confirm);//确定按钮

        final List<Integer> listHour = new ArrayList<>(1);
        // Offers hours 0 to 23; the minute wheel below offers 0 to 59.
        for (int i = 0; i < 24; i++) {
            listHour.add(i);
        }
        wvHour.setData(listHour);
        wvHour.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer data, int position) {
                hour = wheelView.getSelectedItemData();
                Log.e(TAG, "===hour:" + String.valueOf(wheelView.getSelectedItemData()));
            }
        });

        final List<Integer> listMinter = new ArrayList<>(1);
        for (int i = 0; i < 60; i++) {
            listMinter.add(i);
        }
        wvMinter.setData(listMinter);
        wvMinter.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer data, int position) {
                minter = wheelView.getSelectedItemData();
                Log.e(TAG, "===minter:" + String.valueOf(wheelView.getSelectedItemData()));
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvMusicSleep.setText(TimeUtils.addZero(hour)+":"+TimeUtils.addZero(minter));
                Log.e(TAG, "===hour:minter:" + hour + "|" + minter);
                currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                Log.e("volume","===="+ currentVolume+"|"+maxVolume);
                // Warns when volume is under 30% of the maximum. With a maximum of 15 the limit is
                // 4.5, so levels 0 to 4 show the volume popup.
                if(currentVolume<maxVolume*0.3){//音量值小于最大音量的30%
                    showPopupwindowMusicVolume();//设置正常的播放音量
                }
                // Cancels the alarm set previously under the old sign before sleepClock replaces
                // sign, including a sign of 0 (00:00).
                if (sign >= 0) {
                    clockHelp.closeClock(sign);
                    Log.e(TAG,"===clock:关闭之前设置的闹钟");
                }
                // Must run after the closeClock above, because it overwrites sign with the new
                // key.
                sleepClock();
                mIvRest.setSelected(true);
                popupWindow.dismiss();
            }
        });
    }

    //点击小憩时间弹窗
    public void showPopupwindowQi() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_music_qi, null);//加载写好的布局
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        LinearLayout layDgialog = view.findViewById(R.id.lay_dialog_music_qi);
        WheelView<Integer> wvTime = view.findViewById(R.id.wv_time);
        ImageView iv_close = view.findViewById(R.id.iv_close);//关闭按钮
        TextView tv_ok = view.findViewById(R.id.tv_confirm);//确定按钮

        final List<Integer> list = new ArrayList<>(1);
        for (int i = 1; i < 61; i++) {
            list.add(i);
        }
        wvTime.setData(list);
        wvTime.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer data, int position) {
                time = wheelView.getSelectedItemData();
                Log.e(TAG, "===time:" + String.valueOf(wheelView.getSelectedItemData()));
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvMusicTie.setText(TimeUtils.remedyZero(time));
                Log.e(TAG, "===time:" + time);
                currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                Log.e("volume","===="+ currentVolume+"|"+maxVolume);
                if(currentVolume<maxVolume*0.3){//音量值小于最大音量的30%
                    showPopupwindowMusicVolume();//设置正常的播放音量
                }
                // A non-zero count means a countdown is already set, so it is stopped before
                // sleepQi starts the new one.
                if (chronometerService.getCountingTime() != 0) {
                    //计时器消失
                    chronometerService.stopCountDown();
                    Log.e(TAG,"===qi:关闭之前设置的小憩");
                }
                sleepQi();
                mIvSleep.setSelected(true);
                popupWindow.dismiss();
            }
        });
    }

    //点击设置的音量太小，调用的弹窗
    public void showPopupwindowMusicVolume() {

            View view = LayoutInflater.from(this).inflate(R.layout.dialog_music_volume, null);//加载写好的布局
            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
            LinearLayout layDgialog = view.findViewById(R.id.lay_dialog_music_volume);

        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                }, 2000);
    }

    //点击设置的时间太短，调用的弹窗
    public void showPopupwindowMusicShortTime() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_music_shorttime, null);//加载写好的布局
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        LinearLayout layDgialog = view.findViewById(R.id.lay_dialog_music_shorttime);

        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                }, 2000);
    }

    /**
     * The binder is cast to MusicService.MyBinder to reach the service. After init, the update
     * loop is started and initMusic builds the pager, so page-driven playback cannot begin before
     * this point.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.MyBinder) service).getService();
            musicService.init();//此处进行初始化
            handler.post(update);//调用设置初始位置时的handler；
            //初始化布局
            initMusic();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /**
     * The service is both started and bound. Unbinding in onDestroy therefore does not by itself
     * end the started service.
     */
    private void connection() {
        //建立服务的链接
        Intent intent = new Intent(this, MusicService.class);
        startService(intent);
        this.getApplicationContext().bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        Log.e(TAG, "====开启服务");
    }

    /**
     * Toggles the service first, then updates the UI from this screen's isPlaying flag. On the
     * first start the animator has never run, so its duration becomes the track length. After
     * that, pause and resume continue from the current angle.
     */
    private void playAndPause() {
        musicService.playAndPause();//调用service播放暂停
        if (isPlaying) {//正在播放就暂停
            isPlaying = false;
            animator.pause();
            mWvView.stop();
            mIbPlay.setSelected(false);
            mIvLine.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_ud_hp_line_default));
        } else {//暂停就播放
            if (animator.isStarted()) {
                animator.resume();
                mWvView.start();
            } else {
                //设置动画的时长
                animator.setDuration(musicService.getMediaPlayer().getDuration());
                animator.start();
                mWvView.start();
            }
            isPlaying = true;
            handler.post(update);
            mIbPlay.setSelected(true);
            mIvLine.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_ud_hp_line_select));
        }
    }

    Handler handler = new Handler();

    /**
     * Cancels the update loop if the service is playing, points the service at the new URL and
     * restarts it. The cover then spins again from 0 degrees and the screen is marked as playing.
     * The animator keeps whatever duration it had before.
     */
    private void changeMusic(int position) {
        if (musicService.getMediaPlayer().isPlaying()) {
            handler.removeCallbacks(update);
            isPlaying = false;
            Log.e(TAG, "==== zhixing1");
        }
        if (musicService.getMediaPlayer() != null) {
            musicService.setSource(musicInfoDate.get(position).getUrl());//设置链接
            musicService.changeMusic();//初始化
            Log.e(TAG, "==== zhixing3");
        }
        if (animator.isStarted()) {
            // end() jumps to the final value and stops, so the start() that follows begins a fresh
            // turn from 0 degrees.
            animator.end();
        }
        animator.start();
        mWvView.start();

        handler.post(update);
        isPlaying = true;
        Log.e(TAG, "==== zhixing2");
        mIbPlay.setSelected(true);
        mIvLine.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_ud_hp_line_select));
    }

    /**
     * Re-posts itself every 100 ms. Each run drops any other pending update first, so the chains
     * that several posts start merge into one. Only removing it from handler (onDestroy clears
     * handler) stops it.
     */
    Runnable update = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(update);
            handler.postDelayed(update, 100);//每 100ms执行一次
        }
    };

    //设置闹钟
    private void sleepClock() {
        // The alarm is built on today's date at hour:minter with seconds and milliseconds cleared.
        Calendar calendar = Calendar.getInstance();//时间，以当前系统时间为准
        calendar.setTimeInMillis(System.currentTimeMillis());
        //设置闹钟的时间
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minter);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        //1、这里使用简单的方法生成闹钟的标示
        sign = hour * 60 + minter;//一天的总的分钟数 最大为1440分钟 进行设置
        // 即针对每一个闹钟时间每一个闹钟有一个sign
        // 2、调用闹钟工具类执行开启函数
        clockHelp.openClock(sign, 1, calendar.getTimeInMillis());
    }

    //设置计数器
    private void sleepQi() {
        //时间以min为单位
        total = time * 60 * 1000;//总的计时时间转化为毫秒，需要创建一个计时器服务
        chronometerService = ChronometerService.getInstance(new MyCountDownLisener(), total);
        if (chronometerService.getCountingTime() == 0) {
            ToastUtil.showShort(getResources().getString(R.string.s_no_set_time));
        } else {
            chronometerService.startCountDown();//直接启动
        }
    }

    // 计时器监听
    private class MyCountDownLisener implements ChronometerListener {
        @Override
        public void onChange() {
            mHandlerChro.sendEmptyMessage(1);
        }
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch views.
     */
    private Handler mHandlerChro = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mTvMusicTie.setText(formateTimer(chronometerService.getCountingTime()));
                Log.e(TAG,"====chronometerService_time"+chronometerService.getCountingTime());
                Log.e(TAG,"======total:"+total);
                // The nap ends when the reported count equals total. The countdown is stopped
                // first, then the music.
                if (chronometerService.getCountingTime() == total) {
                    // 计数器关闭
                    chronometerService.stopCountDown();

                    // When the count equals total, the countdown is stopped and the music is
                    // stopped, then the UI is reset if it showed playing.
                    musicService.stop();
                    if (isPlaying) {
                        isPlaying = false;
                        animator.pause();
                        mWvView.stop();
                        mIbPlay.setSelected(false);
                        mIvLine.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_ud_hp_line_default));
                    }
                }
            }
        }
    };

    /**
     * Pads to at least two digits: 7 gives "07", while 125 stays "125".
     */
    private String formateNumber(int p) {
        return String.format("%02d", p);//前面补0，两位
    }

    //将毫秒数装换成分钟秒数
    private String formateTimer(long current) {
        int hour = 0;
        if (current >= 1000 * 3600) {
            hour = (int) (current / (1000 * 3600));
            current -= hour * 1000 * 3600;
        }
        int min = 0;
        if (current >= 1000 * 60) {
            min = (int) (current / (1000 * 60));
            current -= min * 1000 * 60;
        }
        int second = (int) (current / 1000);
        return formateNumber(hour * 60 + min) + ":" + formateNumber(second);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled only on ACTION_DOWN of the back key. It returns true so the default back
        // handling does not also run; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Closes the screen, then stops music, alarm and countdown. As with the title button,
            // an exception skips the remaining calls.
            finish();
            try {
                musicService.stop();
                //关闭闹钟
                clockHelp.closeClock(sign);
                //计时器消失
                chronometerService.stopCountDown();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //音乐封面的ViewPager适配器 继承PagerAdapter类
    public class MusicAdapter extends PagerAdapter {
        private LayoutInflater mInflater;

        public MusicAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override//返回显示的页数
        public int getCount() {
            return musicInfoDate.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View itemView = mInflater.inflate(R.layout.item_sleep_music_list, container, false);
            LinearLayout layMusicList = itemView.findViewById(R.id.lay_sleep_music_list);
            ImageView ivImageBg = itemView.findViewById(R.id.iv_img_bg);
            ImageView ivImageBgAlpha = itemView.findViewById(R.id.iv_img_bg_alpha);

            Glide.with(MusicActivity.this).load(musicInfoDate.get(position).getImg()).into(ivImageBg);
            ivImageBgAlpha.setAlpha((float) 0.7);

            // The page must be added to the container before it is returned; destroyItem removes
            // the same view later.
            container.addView(itemView);
            //返回页面的view作为标识
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            //表示一个页面view是否与instantiateItem返回的对象有关联
            return view == object;
        }
    }
}
