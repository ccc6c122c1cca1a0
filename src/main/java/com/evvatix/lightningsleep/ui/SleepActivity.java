/*
 * Runs a sleep session screen. It plays tracks from the LitePal MusicSleepInfo list through a
 * bound MusicService, lets the user page between tracks and set a wake alarm, and ten minutes in
 * stops the music and starts sampling microphone loudness. initView loads the tracks, starts and
 * binds the service and builds the page dots; onServiceConnected then calls initMusic, and every
 * page change goes through getLoadFirst, which either plays the track or opens PayActivity. Once
 * recording runs, micHandler reads the amplitude every five seconds, updating snore and noise
 * counters and, for mid-range levels, saving 10-second clips through VoiceService. Ending the
 * session goes through getSleepJetLag and a dialog listener; saving builds a SleepReportInfo from
 * those counters plus random values, replaces any report of the same date, and finishes.
 */
package com.evvatix.lightningsleep.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvatix.lightningsleep.App;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseActivity;
import com.evvatix.lightningsleep.bean.DreamVolInfo;
import com.evvatix.lightningsleep.bean.SleepValueInfo;
import com.evvatix.lightningsleep.bean.db.MusicSleepInfo;
import com.evvatix.lightningsleep.bean.db.SleepReportInfo;
import com.evvatix.lightningsleep.bean.db.SleepReportSnoreInfo;
import com.evvatix.lightningsleep.bean.db.SleepReportStateInfo;
import com.evvatix.lightningsleep.bean.net.UserInfo;
import com.evvatix.lightningsleep.receiver.ClockHelper;
import com.evvatix.lightningsleep.server.MusicService;
import com.evvatix.lightningsleep.utils.MusicNameUtils;
import com.evvatix.lightningsleep.utils.TimeUtils;
import com.evvatix.lightningsleep.utils.ToastUtil;
import com.evvatix.lightningsleep.utils.audio.FileUtil;
import com.evvatix.lightningsleep.utils.audio.MyMediaRecorder;
import com.evvatix.lightningsleep.utils.audio.World;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.evvatix.lightningsleep.utils.net.NetworkUtils;
import com.evvatix.lightningsleep.utils.sp.SP;
import com.evvatix.lightningsleep.view.dialog.CustomizeDialog;
import com.zyyoona7.wheel.WheelView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

/**
 * 睡眠音乐页面
 */
public class SleepActivity extends BaseActivity {

    private static final String TAG = "SleepActivity";
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.rl_yuan)
    RelativeLayout mRlYuan;
    @BindView(R.id.civ_image)
    CircleImageView mCivImage;
    @BindView(R.id.tv_sleep_clock)
    TextView mTvSleepClock;
    @BindView(R.id.tv_sleep_long)
    TextView mTvSleepLong;
    @BindView(R.id.lay_title_home)
    LinearLayout mLayTitleHome;
    @BindView(R.id.rl_sleep)
    RelativeLayout mRlSleep;
    @BindView(R.id.tv_sleep_close)
    TextView mTvSleepClose;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.viewGroup)
    LinearLayout mViewGroup;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;

    /**
     * msgWhat tags micHandler's sampling messages so closeService and the hasMessages guard can
     * find them; refreshTime is the delay in milliseconds between two samples.
     */
    private static final int msgWhat = 0x1001;//录音消息
    private static final int refreshTime = 5000;//录音刷新时间值

    /**
     * imageViews holds one page-indicator dot per track, indexed like the pager pages. imageView
     * is reused while building them and ends up holding the last dot.
     */
    private ImageView[] imageViews;
    private ImageView imageView;
    private ValueAnimator bgAnimator;

    private String sleepdate;//记录日期
    private String sleepState;//睡眠状态
    /**
     * Id of the alarm currently set, also used by closeService, which passes it to closeClock even
     * while it is still -1.
     */
    private int sign = -1;//标记
    /**
     * These report values are filled by getSleepJetLag (star, judge, sleepTotalTime) and
     * getSleepReportData (the rest), then copied into the SleepReportInfo row.
     */
    private int star;//主观评分
    private int judge;//客观评分
    private int score;//质量评分
    private int norse;//打呼占比
    private int age;//同龄等级
    private int dayDream;//梦境
    /**
     * snoreNum, snoreDecibel, snoreTime, snoreRate and noiseDecibel are written only by
     * micHandler. snoreTime and snoreRate stay null and the counts stay 0 when no sample crossed
     * the thresholds.
     */
    private int snoreNum;//打呼次数
    private int noiseDecibel;//室内噪音
    private int snoreDecibel;//打呼分贝
    private String snoreRate;//打呼频率
    private int snoreDream;//发现梦境次数
    private String sleepTime;//入睡时间
    private String sleepTotalTime;//睡眠总时长
    private String snoreTime;//打呼时长
    private String starttime;
    private String endtime;
    private ObjectAnimator animator;//图片转圈
    private int noiseNum = 0;
    private int musicId;//音乐id
    private ClockHelper clockHelp;//闹钟帮助类
    private boolean isPlaying;

    /**
     * Loaded once in initView. Its order defines the pager positions, the dot indexes and the
     * integer index carried by event 602.
     */
    private List<MusicSleepInfo> musicInfoDate;


    /**
     * Recreated as temp.amr on every onResume. It is the file the ten-minute task queued in
     * initData hands to startRecord.
     */
    private File file;


    /**
     * date1 marks the session start, set in initData. date2 is set when the session is measured in
     * getSleepJetLag, and the difference gives the total sleep time.
     */
    private long date1;

    private long date2;
    /**
     * The page the user last swiped away from, worked out in onPageSelected and sent to
     * PayActivity. It stays 0 until the first swipe.
     */
    private int lastPosition;


    /**
     * Carries the update chain and the ten-minute recording start. onDestroy clears everything
     * queued on it.
     */
    Handler handler = new Handler();
    /**
     * Microphone recorder whose amplitude micHandler samples. startRecord starts it and
     * closeService deletes it.
     */
    private MyMediaRecorder mMeRecorder;

    /**
     * Order matters here. musicInfoDate must be loaded before initPointer sizes the dots, and the
     * rotation animator must exist before the service callback can start a track. The EventBus
     * registration and the receiver are undone in onDestroy.
     */
    @Override
    public void initView() {
        EB.register(this);
        musicInfoDate = LitePal.findAll(MusicSleepInfo.class);
        setAnimator();
        connection();
        initPointer();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MusicActivity.musicWidget);
        registerReceiver(receiver, filter);
        clockHelp = new ClockHelper(this);
        // The page background starts fully transparent; setBgAnimator fades it to black once a
        // track starts.
        mRlSleep.getBackground().setAlpha(0);
        initCanSelectIntsArr();
        mMeRecorder = new MyMediaRecorder();
        mVoiceService = new VoiceService();
        mTvSleepClock.setText(getResources().getString(R.string.s_music_set_clock));
    }

    /**
     * Marks the session start in date1 and starttime, and queues the switch from music to
     * listening. 600000 ms (ten minutes) after this call, the music stops, the rotation pauses,
     * the pager hides and recording begins if file is set.
     */
    @Override
    public void initData() {
        mTvSleepLong.setVisibility(View.GONE);
        mTvTitleText.setVisibility(View.GONE);
        mTvTitleRight.setVisibility(View.GONE);
        handler.postDelayed(new Runnable() {
            public void run() {
                musicService.stop();
                animator.pause();
                mViewPager.setVisibility(View.GONE);
                if (file != null) {
                    Log.v("file", "file =" + file.getAbsolutePath());
                    startRecord(file);
                }
            }
        }, 600000);

        date1 = Calendar.getInstance().getTimeInMillis();
        starttime = TimeUtils.milliseconds3String(date1);
        // Volumes are read once here so the first focus change can compare them. The alarm confirm
        // handler reads currentVolume again.
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        Log.e("volume", "====" + currentVolume + "|" + maxVolume);
    }

    private boolean inited = false;

    /**
     * inited limits the low-volume hint to the first time the window gains focus. The threshold is
     * 30% of the music stream maximum: with a maximum of 15 the limit is 4.5, so volume 4 shows
     * the hint and 5 does not.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!inited) {
                inited = true;
                if (currentVolume < maxVolume * 0.3) {
                    showPopupwindowMusicVolume();
                }
            }
        }
    }

    @OnClick({R.id.tv_sleep_clock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sleep_clock:
                showPopupwindowSleep();
                break;
        }
    }

    /**
     * A long press, not a tap, on the close label ends the session through getSleepJetLag.
     * Returning false leaves the event marked as not consumed.
     */
    @OnLongClick({R.id.tv_sleep_close})
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sleep_close:
                getSleepJetLag();
                break;
        }
        return false;
    }


    /**
     * Type 202 stops music, alarm and recording and shows the sleep-over dialog. Type 602 carries
     * a track index as its object, parsed with parseInt, and moves the image, title and pager to
     * that track. A non-numeric object or an index outside musicInfoDate throws here. Other types
     * are ignored.
     */
    @Subscribe
    public void onEvent(EbData data) {
        if (data.getType() == 202) {
            // closeService throws when musicService is null; the catch keeps the sleep-over dialog
            // showing anyway.
            try {
                closeService();
            } catch (Exception e) {
                e.printStackTrace();
            }
            outSleepOverDialog();
        } else if (data.getType() == 602) {
            Log.e(TAG, "====position:" + Integer.parseInt(data.getObj().toString()));
            Glide.with(this)
                    .load(musicInfoDate.get(Integer.parseInt(data.getObj().toString())).getImg2())
                    .into(mCivImage);
            mTvTitleText.setText(MusicNameUtils.getMusicName(musicInfoDate.get(Integer.parseInt(data.getObj().toString())).getMusicId()));
            mViewPager.setCurrentItem(Integer.parseInt(data.getObj().toString()));
            if (NetworkUtils.isConnected(this)) {
                getLoadFirst(Integer.parseInt(data.getObj().toString()));
            } else {
                ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Undoes initView's registrations. The unbind must go through the application context because
     * connection() bound with it; unbinding through the activity would not match that binding.
     */
    @Override
    protected void onDestroy() {
        EB.unregister(this);
        unregisterReceiver(receiver);
        getApplicationContext().unbindService(serviceConnection);
        // This drops the pending ten-minute recording start and the update chain.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sleep;
    }

    /**
     * Reloads the stored user JSON on each resume, so the VIP flag that getLoadFirst reads
     * reflects the latest saved user. An empty stored value leaves App.user as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        String result = new SP().load("sp_user_data", "");
        if (!TextUtils.isEmpty(result)) {
            App.user = new Gson().fromJson(result, UserInfo.class);
            App.token = App.user.getToken();
        }
        file = FileUtil.createFile("temp.amr");
    }

    /**
     * 星空图和专辑切换viewpager
     */
    private void initMusic() {
        // Called from onServiceConnected, so musicService is set before any page change can reach
        // changeMusic. With an empty track list nothing is set up and no track plays.
        if (musicInfoDate.size() > 0) {
            mViewPager.setAdapter(new MusicAdapter(this));
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Swipe direction is inferred by comparing this pixel offset with the previous
                    // one. Callbacks with offset 0 change no direction but still update lastValue.
                    if (positionOffset != 0) {
                        if (lastValue >= positionOffsetPixels) {//递减，向右滑动
                            isLeft = false;
                        } else if (lastValue < positionOffsetPixels) {//递增，向左滑动
                            isLeft = true;
                        }
                    }
                    lastValue = positionOffsetPixels;

                }

                @Override
                public void onPageSelected(int position) {
                    Log.e("onPageSelected", "====" + position);
                    // lastPosition becomes the page being left. Going from page 2 to 3, the
                    // offsets rise, isLeft is true and lastPosition is 2; going from 3 to 2, it is
                    // 3.
                    if (isLeft) {
                        lastPosition = position - 1;
                        Log.e("左滑", "====lastPosition:" + lastPosition);
                    } else {
                        lastPosition = position + 1;
                        Log.e("右滑", "====lastPosition:" + lastPosition);
                    }
                    // Dropping the background to transparent lets the fade in setBgAnimator replay
                    // for the newly selected track.
                    mRlSleep.getBackground().setAlpha(0);

                    if (NetworkUtils.isConnected(SleepActivity.this)) {
                        getLoadFirst(position);
                    } else {
                        ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
                    }

                    // Marks the selected dot and clears all others; dots share the page indexes.
                    for (int i = 0; i < imageViews.length; i++) {
                        imageViews[position].setBackgroundResource(R.drawable.ic_sleep_point_selected);
                        if (position != i) {
                            imageViews[i].setBackgroundResource(R.drawable.ic_sleep_point_unslect);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            // onPageSelected does not fire for the page shown first, so page 0 is loaded here
            // explicitly.
            if (NetworkUtils.isConnected(this)) {
                getLoadFirst(0);
            } else {
                ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
            }


        }
    }

    /**
     * lastValue is the positionOffsetPixels from the previous scroll callback, -1 before any.
     * isLeft keeps the last inferred direction and starts true.
     */
    private int lastValue = -1;
    private boolean isLeft = true;

    /*
     *
     *判断是不是vip，如果是直接换页播放，否则判断音乐是否收费
     * 收费情况下拉支付界面购买，免费情况下直接换页播放
     * */
    private void getLoadFirst(final int position) {
        // Shows the track's circle image and title at once, then decides by user and track flags.
        // A VIP user (getIsVip 1) or a track with getBuy 1 starts playing one second later. A
        // non-VIP or signed-out user on a getBuy 2 track is sent to PayActivity and playback
        // stops. Other getBuy values only update image and title. Exceptions, such as an index
        // outside musicInfoDate, are printed and swallowed.
        try {
            Glide.with(this)
                    .load(musicInfoDate.get(position).getImg2())
                    .into(mCivImage);
            mTvTitleText.setText(MusicNameUtils.getMusicName(musicInfoDate.get(position).getMusicId()));
            musicId = musicInfoDate.get(position).getMusicId();
            Log.e("musicId", "===" + musicId);
            if (App.user != null) {
                if (App.user.getIsVip() == 1) {

                    // These delayed runs use a fresh Handler, not the handler field, so
                    // onDestroy's removeCallbacksAndMessages does not cancel them.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            changeMusic(position);
                            setBgAnimator();
                        }
                    }, 1000);
                } else {
                    if (musicInfoDate.get(position).getBuy() == 1) {

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                changeMusic(position);
                                setBgAnimator();
                            }
                        }, 1000);

                    } else if (musicInfoDate.get(position).getBuy() == 2) {
                        Intent intent = new Intent(this, PayActivity.class);
                        intent.putExtra("type", 2);
                        // The page swiped away from is sent, not the one now selected. For the
                        // initial load of page 0 it is still 0.
                        intent.putExtra("position", lastPosition);
                        startActivity(intent);
                        closeService();
                    }
                }
            } else {
                if (musicInfoDate.get(position).getBuy() == 1) {

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            changeMusic(position);
                            setBgAnimator();
                        }
                    }, 1000);

                } else if (musicInfoDate.get(position).getBuy() == 2) {
                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("position", lastPosition);
                    startActivity(intent);
                    closeService();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //设置动画
    private void setAnimator() {
        //旋转动画
        animator = ObjectAnimator.ofFloat(mCivImage, "rotation", 0.0F, 360.0F);
        // One turn takes 30 s until playAndPause starts the animation fresh, which replaces this
        // with the track's duration.
        animator.setDuration(30000);//设置动画时间
        animator.setInterpolator(new LinearInterpolator());//动画时间线性渐变
        animator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        animator.setRepeatMode(ValueAnimator.RESTART);//循环模式
    }

    //背景颜色渐变动画
    private void setBgAnimator() {
        // Fades the page background from a fully transparent colour to opaque black over 3 s.
        // ArgbEvaluator blends alpha, red, green and blue separately; plain int interpolation
        // would pass through unrelated colours. Each call creates and starts a new animator.
        bgAnimator = ObjectAnimator.ofInt(mRlSleep, "backgroundColor", 0x00ff0000, 0xff000000);
        bgAnimator.setDuration(3000);//设置动画时间
        bgAnimator.setEvaluator(new ArgbEvaluator());
        bgAnimator.start();
    }

    //初始化轮播图页码指示器
    private void initPointer() {
        // Builds one 20x20 pixel dot with 10 pixel side margins per track, the first one selected
        // to match page 0. An empty list gives no dots.
        imageViews = new ImageView[musicInfoDate.size()];

        for (int i = 0; i < imageViews.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(10, 0, 10, 0);
            imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.ic_sleep_point_selected);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.ic_sleep_point_unslect);
            }
            mViewGroup.addView(imageViews[i]);
        }
    }

    /**
     * Starts MusicService before binding, so it stays started apart from the binding. The bind
     * goes through the application context, which the unbind in onDestroy must match. musicService
     * stays null until onServiceConnected runs.
     */
    private void connection() {
        Intent intent = new Intent(this, MusicService.class);
        startService(intent);
        getApplicationContext().bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        Log.e(TAG, "====开启服务");
    }

    //暂停或播放
    private void playAndPause() {
        // Toggles the service and mirrors the change on the rotation using the local isPlaying
        // flag, not the player's own state. When resuming an animator that was never started, its
        // period is set to the track length from getDuration, so one turn lasts one track. Each
        // resume reposts update.
        musicService.playAndPause();
        if (isPlaying) {
            isPlaying = false;
            animator.pause();
        } else {
            if (animator.isStarted()) {
                animator.resume();
            } else {
                animator.setDuration(musicService.getMediaPlayer().getDuration());
                animator.start();
            }
            isPlaying = true;
            handler.post(update);
        }
    }

    //切换播放音乐
    private void changeMusic(int position) {
        // Stops the update chain if the player is busy and loads the new URL into the service. It
        // then restarts the rotation from 0 degrees (end, then start), reposts update and marks
        // playback as on.
        if (musicService.getMediaPlayer().isPlaying()) {
            handler.removeCallbacks(update);
            isPlaying = false;
        }
        if (musicService.getMediaPlayer() != null) {
            musicService.setSource(musicInfoDate.get(position).getUrl());
            musicService.changeMusic();
            Log.e(TAG, "==== zhixing3");
        }
        if (animator.isStarted()) {
            animator.end();
        }
        animator.start();
        handler.post(update);
        isPlaying = true;
    }

    //每100毫秒重复投递自身
    Runnable update = new Runnable() {
        // Each run drops any other pending update before reposting, so the chains that several
        // handler.post(update) calls start merge into one; removeCallbacks(update) clears it.
        public void run() {
            handler.removeCallbacks(update);
            handler.postDelayed(update, 100);
        }
    };

    //闹钟
    private void sleepClock() {
        // The alarm time is today's date at hour:minter with seconds and milliseconds zeroed; no
        // day is added when that time has already passed. The second argument, 2, goes to
        // openClock as is.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minter);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // sign is the number of minutes since midnight and doubles as the alarm id, so 06:00 gives
        // 360 and 00:00 gives 0. It is -1 until the first alarm is set, which the sign >= 0 check
        // in the confirm handler treats as no earlier alarm.
        sign = (hour * 60) + minter;
        clockHelp.openClock(sign, 2, calendar.getTimeInMillis());
    }


    private MusicService musicService;


    //连接service
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // The binder is cast to MusicService.MyBinder, so this connection only fits that service.
        // init runs before initMusic, so the service is initialised before the first page load can
        // reach changeMusic.
        public void onServiceConnected(ComponentName className, IBinder service) {
            musicService = ((MusicService.MyBinder) service).getService();
            musicService.init();
            handler.post(update);
            initMusic();
        }

        // After a disconnect, musicService is null and closeService throws until the service
        // reconnects; the callers that wrap closeService in try/catch absorb this.
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /**
     * 接收播放/暂停广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only musicOption 0 is handled, toggling playback. A missing extra reads as -1 and,
            // like any other value, is ignored.
            if (intent.getAction().equals(MusicActivity.musicWidget)) {
                int op = intent.getIntExtra("musicOption", -1);
                switch (op) {
                    case 0:
                        playAndPause();
                        break;
                }
            }
        }
    };


    /**
     * One page per track, showing getImg as the backdrop while the circle view shows getImg2.
     * instantiateItem returns the inflated view itself, which is why isViewFromObject compares by
     * identity and destroyItem casts the object back to a View.
     */
    public class MusicAdapter extends PagerAdapter {
        private LayoutInflater mInflater;

        public MusicAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return musicInfoDate.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mInflater.inflate(R.layout.item_sleep_music_list, container, false);
            LinearLayout linearLayout = view.findViewById(R.id.lay_sleep_music_list);
            ImageView iv_img_bg = view.findViewById(R.id.iv_img_bg);
            ImageView iv_img_bg_alpha = view.findViewById(R.id.iv_img_bg_alpha);
            Glide.with(SleepActivity.this)
                    .load(musicInfoDate.get(position).getImg())
                    .into(iv_img_bg);
            iv_img_bg_alpha.setVisibility(View.GONE);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Alarm hour and minute, 06:00 until a wheel reports a selection. They keep the last chosen
     * values between openings of the alarm popup.
     */
    private int hour = 6;
    private int minter = 0;
    /**
     * The receiver registered in initView listens for MusicActivity.musicWidget, not for this
     * field.
     */
    public static String musicWidget = "com.evvatix.lightningsleep.musicOption";
    public static String changeWidget = "com.evvatix.lightningsleep.changeWidget";
    public AudioManager am;//音量控制
    public int maxVolume;//最大音量
    public int currentVolume;//当前音量


    /**
     * A background drawable is set so the focusable popup can be closed by touches outside it.
     */
    public void showPopupwindowSleep() {

        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_music_sleep, null);
        final PopupWindow popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
        LinearLayout lay_dialog_music_qi = (LinearLayout) view1.findViewById(R.id.lay_dialog_music_qi);
        WheelView wvHour = view1.findViewById(R.id.wv_hour);
        WheelView wvMinter = view1.findViewById(R.id.wv_minter);
        ImageView iv_close = view1.findViewById(R.id.iv_close);
        TextView tv_confirm = view1.findViewById(R.id.tv_confirm);
        // The wheels list hours 0..23 and minutes 0..59. hour and minter change only when an item
        // is selected, so confirming without touching a wheel keeps the earlier values.
        List<Integer> hourList = new ArrayList<>(1);
        for (int i = 0; i < 24; i++) {
            hourList.add(i);
        }
        wvHour.setData(hourList);
        wvHour.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer data, int position) {

                hour = wheelView.getSelectedItemData();
                Log.e(TAG, "===hour:" + String.valueOf(wheelView.getSelectedItemData()));
            }
        });
        List<Integer> minterList = new ArrayList<>(1);
        for (int i = 0; i < 60; i++) {
            minterList.add(i);
        }
        wvMinter.setData(minterList);
        wvMinter.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer data, int position) {

                minter = wheelView.getSelectedItemData();
                Log.e(TAG, "===minter:" + String.valueOf(wheelView.getSelectedItemData()));
            }
        });
        iv_close.setOnClickListener(v -> popupWindow.dismiss());
        tv_confirm.setOnClickListener(v -> {
            // Order matters: the old alarm is cancelled under the old sign before sleepClock
            // recomputes it. Changing 06:00 to 07:30 closes id 360 and opens id 450. The volume
            // hint is checked again with a fresh reading.
            mTvSleepClock.setText(TimeUtils.addZero(hour) + ":" + TimeUtils.addZero(minter));
            Log.e(TAG, "===hour:minter:" + hour + "|" + minter);
            currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("volume", "====" + currentVolume + "|" + maxVolume);
            if (currentVolume < maxVolume * 0.3) {
                showPopupwindowMusicVolume();
            }

            if (sign >= 0) {
                clockHelp.closeClock(sign);
                Log.e(TAG, "===clock:关闭之前设置的闹钟");
            }
            sleepClock();
            popupWindow.dismiss();
        });

    }

    /**
     * Shows the low-volume hint at the top of the screen and dismisses it after 2 s through a
     * separate Handler.
     */
    public void showPopupwindowMusicVolume() {

        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_music_volume, null);
        final PopupWindow popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view1, Gravity.TOP, 0, 0);
        LinearLayout lay_dialog_music_volume = (LinearLayout) view1.findViewById(R.id.lay_dialog_music_volume);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                popupWindow.dismiss();
            }
        }, 2000);

    }

    /**
     * Same pattern as the volume hint: a top popup from dialog_music_shorttime, dismissed after 2
     * s.
     */
    public void showPopupwindowMusicShortTime() {

        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_music_shorttime, null);
        final PopupWindow popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view1, Gravity.TOP, 0, 0);
        LinearLayout lay_dialog_music_shorttime = (LinearLayout) view1.findViewById(R.id.lay_dialog_music_shorttime);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                popupWindow.dismiss();
            }
        }, 2000);

    }


    /**
     * 睡眠记录小于20分钟弹窗
     */
    private void outSleepReminderDialog() {
        // The listener is attached before showDialog so its onShow can wire the buttons once the
        // dialog is displayed. Used for sessions under 20 minutes.
        CustomizeDialog dialog = new CustomizeDialog(this, R.style.DialogUtilStyle);
        dialog.setOnShowListener(new SleepReminderDialogListener(this, dialog));
        dialog.showDialog(R.layout.dialog_content_one);
    }
	
	/**
     * 睡眠记录不少于20分钟弹窗
     */
    private void sleepSaveReportDialog() {
        CustomizeDialog dialog = new CustomizeDialog(this, R.style.DialogUtilStyle);
        dialog.setOnShowListener(new SaveReportDialogListener(this, dialog));
        dialog.showDialog(R.layout.dialog_content_one);
    }
	
	/**
     * 睡眠结束弹窗
     */
    private void outSleepOverDialog() {
        // Outside taps do not dismiss it, so the way forward is its confirm button, which leads to
        // getSleepJetLag.
        CustomizeDialog dialog = new CustomizeDialog(this, R.style.DialogUtilStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new SleepOverDialogListener(this, dialog));
        dialog.showDialog(R.layout.dialog_content_two);
    }
	
	/**
	 * Package-private so the dialog listeners can call it. Example: a session of 2 h 10 min rounds
	 * up to 3 hours, giving star 3 and judge 2. Sessions under 20 minutes (1,200,000 ms) get the
	 * reminder dialog, longer ones the save-report dialog.
	 */
	final void getSleepJetLag() {
        date2 = Calendar.getInstance().getTimeInMillis();
        endtime = TimeUtils.milliseconds3String(date2);
        long l = date2 - date1;
        long s = l / 1000;
        sleepTotalTime = TimeUtils.formatSeconds(s);
        // This local hour shadows the alarm-hour field. ceil rounds any part of an hour up: 4 h 59
        // min gives 5, which rates star 4 and judge 1.
        int hour = (int) Math.ceil(l / 3600000.0);
        if (hour >= 5) {
            star = 4;
            judge = 1;
        } else if (hour >= 3) {
            star = 3;
            judge = 2;
        } else if (hour >= 0) {
            star = 2;
            judge = 3;
        }
        Log.e(TAG, "====date:" + date1 + "|" + date2);
        if ((date2 - date1) < 20 * 60 * 1000) {
            outSleepReminderDialog();
        } else {
            sleepSaveReportDialog();
        }
    }
	
	/**
     * 保存报告
     */
    final void getSleepReport() {
        // Keeps one report per sleepdate: every stored report whose date string equals today's is
        // deleted before getSleepReportData saves the new one. Both branches make the same call;
        // an empty table just has nothing to delete.
        long sreport = Calendar.getInstance().getTimeInMillis();
        sleepdate = TimeUtils.milliseconds6String(sreport);
        List<SleepReportInfo> reportInfo = LitePal.findAll(SleepReportInfo.class);

        if (reportInfo.size() > 0) {
            for (int i = 0; i < reportInfo.size(); i++) {

                if (sleepdate.equals(reportInfo.get(i).getSleepdate())) {
                    LitePal.delete(SleepReportInfo.class, reportInfo.get(i).getId());
                }
            }
            getSleepReportData();
        } else {
            getSleepReportData();
        }
    }
	
	/**
     * 报告数据
     */
    private void getSleepReportData() {
        // score (70..89), sleepTime ("10".."29"), norse (50..69) and age (20..29) are drawn at
        // random; dayDream and snoreDream are fixed. The snore and noise values come from
        // micHandler.
        showProgress();
        Random random = new Random();
        score = random.nextInt(20) + 70;
        sleepTime = (random.nextInt(20) + 10) + "";
        norse = random.nextInt(20) + 50;
        age = random.nextInt(10) + 20;
        dayDream = 25;
        sleepState = "";
        snoreDream = 1;

        // Draws 25 distinct values from 1..99 out of canSelectInts, which initView fills, and
        // saves each as a state row with an empty sleeptime before attaching the list to the
        // report.
        Integer[] randomArray = getRandomArray(25, canSelectInts);
        Log.e(TAG, "====randomArray:" + randomArray.toString());
        for (int i = 0; i < randomArray.length; i++) {
            SleepReportStateInfo mSleepReportStateInfo = new SleepReportStateInfo();
            mSleepReportStateInfo.setFvalue(randomArray[i]);
            mSleepReportStateInfo.setSleeptime("");
            mSleepReportStateInfo.save();
            mState.add(mSleepReportStateInfo);/*睡眠状态*/
        }

        SleepReportInfo mSReport = new SleepReportInfo();
        mSReport.setSleepdate(sleepdate);
        mSReport.setStarttime(starttime);
        mSReport.setEndtime(endtime);
        mSReport.setScore(score);
        mSReport.setStar(star);
        mSReport.setJudge(judge);
        mSReport.setSleepTime(sleepTime);
        mSReport.setSleepTotalTime(sleepTotalTime);
        mSReport.setNorse(norse);
        mSReport.setAge(age);
        mSReport.setDayDream(dayDream);
        mSReport.setSnoreNum(snoreNum);
        mSReport.setSnoreDecibel(snoreDecibel);
        mSReport.setSnoreTime(snoreTime);
        mSReport.setSnoreRate(snoreRate);
        mSReport.setNoiseNum(noiseNum);
        mSReport.setNoiseDecibel(noiseDecibel);
        mSReport.setSleepState(sleepState);
        mSReport.setSnoreDream(snoreDream);
        mSReport.setState(mState);
        mSReport.setSnore(mSnore);
        // After the save, event 401 is posted, the session is closed and the activity finishes, so
        // the progress view is dismissed just before leaving.
        mSReport.save();
        Log.e(TAG, "====mSreport数据保存:");
        EB.post(new EbData(401));
        closeService();
        dismissProgress();
        finish();
    }


    /**
     * Back on key-down finishes the screen and closes the session. Returning true consumes the key
     * so the default back handling does not also run. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            try {
                closeService();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops music, cancels the alarm under sign, deletes the recording, and removes queued
     * sampling messages so micHandler's five-second loop stops. musicService is read first, so if
     * it is null nothing after it runs and the exception reaches the caller.
     */
    final void closeService() {
        musicService.stop();
        clockHelp.closeClock(sign);
        mMeRecorder.delete(); //停止录制
        micHandler.removeMessages(msgWhat);
    }


    //录制声音
    float volume = 10000;
    /**
     * Runs on the thread that created the activity. volume holds the last raw amplitude read here;
     * its initial 10000 is overwritten by the first sample.
     */
    private Handler micHandler = new Handler() {

        // Each message takes one sample and queues the next one in 5 s. If another sampling
        // message is already queued, it returns without rescheduling, so repeated starts leave
        // only one chain.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (this.hasMessages(msgWhat)) {
                return;
            }
            volume = mMeRecorder.getMaxAmplitude(); //获取最大振幅
            // Zero and out-of-range amplitudes skip the level check (log10 of 0 is negative
            // infinity) but still reschedule. The value passed to setDbCount is
            // 20·log10(amplitude): 10000 gives 80, 5000 about 73.98, 2000 about 66.02. currentDb
            // read back above 75 counts a snore, above 70 starts a clip, above 65 counts noise; 65
            // or less is ignored.
            if (volume > 0 && volume < 1000000) {
                World.setDbCount(20 * (float) Math.log10(volume));
                currentDb = (int) World.dbCount;
                Log.e(TAG, "====db：" + currentDb);
                if (currentDb > 75) {
                    Log.e(TAG, "====区间75：");
                    // Each snore sample raises the count and keeps the latest level. snoreTime
                    // (1..30) and snoreRate (10..24) are random strings, replaced on every snore
                    // sample.
                    snoreNum++;
                    snoreDecibel = currentDb;
                    snoreTime = (new Random().nextInt(30) + 1) + "";
                    snoreRate = (new Random().nextInt(15) + 10) + "";

                } else if (currentDb > 70) {
                    Log.e(TAG, "====区间70：");
                    // takingStatus 1 means no clip is running. It goes to 2 for the 10-second clip
                    // and back to 1 when the delayed stop runs, so loud samples during a clip,
                    // five seconds apart, start no second one.
                    if (takingStatus == 1) {
                        takingStatus = 2;
                        mVoiceService.startRecording();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mVoiceService.stopRecording();
                                takingStatus = 1;
                            }
                        }, 10000);
                    }
                } else if (currentDb > 65) {
                    Log.e(TAG, "====区间65：");
                    // Noise samples raise the count and store a random level of 65..74 instead of
                    // the measured one.
                    noiseNum++;
                    noiseDecibel = new Random().nextInt(10) + 65;
                }

            }
            this.sendEmptyMessageDelayed(msgWhat, refreshTime);
        }
    };
    private VoiceService mVoiceService;

    /**
     * Points the recorder at recodeFile and starts it; sampling begins, 5 s later, only when
     * startRecorder returns true. A false return and a thrown exception show different toasts, and
     * neither retries.
     */
    public void startRecord(File recodeFile) {
        try {
            mMeRecorder.setMyRecAudioFile(recodeFile);
            if (mMeRecorder.startRecorder()) {
                startListenAudio();
            } else {
                ToastUtil.showShort(getResources().getString(R.string.s_music_recording_content1));
            }
        } catch (Exception e) {
            ToastUtil.showShort(getResources().getString(R.string.s_music_recording_content2));
            e.printStackTrace();
        }
    }

    private void startListenAudio() {
        micHandler.sendEmptyMessageDelayed(msgWhat, refreshTime);
    }

    //分贝
    private int currentDb;
    //录制中标记
    private int takingStatus = 0x01;


    /**
     * Records one AAC clip per startRecording/stopRecording pair and stores it as a
     * SleepReportSnoreInfo row. SleepActivity creates it with new in initView and calls those two
     * methods directly from micHandler.
     */
    class VoiceService extends Service {

        private static final String LOG_TAG = "RecordingService";

        private String mFileName = null;
        private String mFilePath = null;

        private MediaRecorder mRecorder = null;


        private long mStartingTimeMillis = 0;
        private long mElapsedMillis = 0;

        private TimerTask mIncrementTimerTask = null;
        private String startRecordingTime = null;

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startRecording();
            return START_STICKY;
        }

        @Override
        public void onDestroy() {
            if (mRecorder != null) {
                stopRecording();
            }
            super.onDestroy();
        }

        /**
         * Each call picks a fresh file and a fresh MediaRecorder. The setters follow
         * MediaRecorder's required order: audio source, then output format, then output file and
         * encoder, then prepare and start. If prepare throws IOException, the recorder stays
         * unstarted and startRecordingTime keeps its earlier value.
         */
        public void startRecording() {

            setFileNameAndPath();

            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setAudioChannels(1);
            mRecorder.setAudioSamplingRate(44100);
            mRecorder.setAudioEncodingBitRate(192000);

            try {
                mRecorder.prepare();
                mRecorder.start();
                mStartingTimeMillis = System.currentTimeMillis();
                startRecordingTime = TimeUtils.milliseconds3String(mStartingTimeMillis);
                Log.e(LOG_TAG, "====startRecordingTime:" + startRecordingTime);
            } catch (IOException e) {
                Log.e(LOG_TAG, "prepare() failed");
            }
        }

        /**
         * Builds the path from external storage, a SoundRecorder folder and the current
         * milliseconds with an .mp4 suffix. It loops while a regular file with that name exists;
         * the clock moves on between tries, so a new name comes up. mkdirs creates the folder on
         * first use.
         */
        public void setFileNameAndPath() {
            File f;
            do {
                mFileName = System.currentTimeMillis() + ".mp4";
                mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                mFilePath += "/SoundRecorder/" + mFileName;
                Log.e(LOG_TAG, "====mFileName:" + mFileName);
                Log.e(LOG_TAG, "====mFilePath:" + mFilePath);
                f = new File(mFilePath);
            } while (f.exists() && !f.isDirectory());
            f.getParentFile().mkdirs();
        }

        public void stopRecording() {

            try {
                // stop throws IllegalStateException if start never ran, for example after prepare
                // failed. The recorder is then released and no snore row is saved, as there is no
                // clip. DreamTime "10" matches the 10-second clip length.
                mRecorder.stop();
                mElapsedMillis = (System.currentTimeMillis() - mStartingTimeMillis);
                mRecorder.release();
                if (mIncrementTimerTask != null) {
                    mIncrementTimerTask.cancel();
                    mIncrementTimerTask = null;
                }
                mRecorder = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mRecorder.release();
                mRecorder = null;
                return;
            }

            // Only a completed stop reaches this point. The clip is saved with its start time and
            // path and added to mSnore, which getSleepReportData attaches to the report.
            SleepReportSnoreInfo mSnoreInfo = new SleepReportSnoreInfo();
            mSnoreInfo.setDreamTime("10");
            mSnoreInfo.setDreamDate(startRecordingTime);
            mSnoreInfo.setDreamUrl(mFilePath);
            mSnoreInfo.save();
            mSnore.add(mSnoreInfo);
        }
    }


    /**
     * canSelectInts is null until initCanSelectIntsArr runs in initView, and getSleepReportData
     * reads it.
     */
    private ArrayList<Integer> canSelectIntArr = new ArrayList<>();
    private Integer[] canSelectInts = null;

    /**
     * This fills 1..99 and copies it into canSelectInts, the pool that getRandomArray draws
     * from.
     */
    private void initCanSelectIntsArr() {
        canSelectIntArr.clear();
        canSelectIntArr.add(1);
        canSelectIntArr.add(2);
        canSelectIntArr.add(3);
        canSelectIntArr.add(4);
        canSelectIntArr.add(5);
        canSelectIntArr.add(6);
        canSelectIntArr.add(7);
        canSelectIntArr.add(8);
        canSelectIntArr.add(9);
        canSelectIntArr.add(10);
        canSelectIntArr.add(11);
        canSelectIntArr.add(12);
        canSelectIntArr.add(13);
        canSelectIntArr.add(14);
        canSelectIntArr.add(15);
        canSelectIntArr.add(16);
        canSelectIntArr.add(17);
        canSelectIntArr.add(18);
        canSelectIntArr.add(19);
        canSelectIntArr.add(20);
        canSelectIntArr.add(21);
        canSelectIntArr.add(22);
        canSelectIntArr.add(23);
        canSelectIntArr.add(24);
        canSelectIntArr.add(25);
        canSelectIntArr.add(26);
        canSelectIntArr.add(27);
        canSelectIntArr.add(28);
        canSelectIntArr.add(29);
        canSelectIntArr.add(30);
        canSelectIntArr.add(31);
        canSelectIntArr.add(32);
        canSelectIntArr.add(33);
        canSelectIntArr.add(34);
        canSelectIntArr.add(35);
        canSelectIntArr.add(36);
        canSelectIntArr.add(37);
        canSelectIntArr.add(38);
        canSelectIntArr.add(39);
        canSelectIntArr.add(40);
        canSelectIntArr.add(41);
        canSelectIntArr.add(42);
        canSelectIntArr.add(43);
        canSelectIntArr.add(44);
        canSelectIntArr.add(45);
        canSelectIntArr.add(46);
        canSelectIntArr.add(47);
        canSelectIntArr.add(48);
        canSelectIntArr.add(49);
        canSelectIntArr.add(50);
        canSelectIntArr.add(51);
        canSelectIntArr.add(52);
        canSelectIntArr.add(53);
        canSelectIntArr.add(54);
        canSelectIntArr.add(55);
        canSelectIntArr.add(56);
        canSelectIntArr.add(57);
        canSelectIntArr.add(58);
        canSelectIntArr.add(59);
        canSelectIntArr.add(60);
        canSelectIntArr.add(61);
        canSelectIntArr.add(62);
        canSelectIntArr.add(63);
        canSelectIntArr.add(64);
        canSelectIntArr.add(65);
        canSelectIntArr.add(66);
        canSelectIntArr.add(67);
        canSelectIntArr.add(68);
        canSelectIntArr.add(69);
        canSelectIntArr.add(70);
        canSelectIntArr.add(71);
        canSelectIntArr.add(72);
        canSelectIntArr.add(73);
        canSelectIntArr.add(74);
        canSelectIntArr.add(75);
        canSelectIntArr.add(76);
        canSelectIntArr.add(77);
        canSelectIntArr.add(78);
        canSelectIntArr.add(79);
        canSelectIntArr.add(80);
        canSelectIntArr.add(81);
        canSelectIntArr.add(82);
        canSelectIntArr.add(83);
        canSelectIntArr.add(84);
        canSelectIntArr.add(85);
        canSelectIntArr.add(86);
        canSelectIntArr.add(87);
        canSelectIntArr.add(88);
        canSelectIntArr.add(89);
        canSelectIntArr.add(90);
        canSelectIntArr.add(91);
        canSelectIntArr.add(92);
        canSelectIntArr.add(93);
        canSelectIntArr.add(94);
        canSelectIntArr.add(95);
        canSelectIntArr.add(96);
        canSelectIntArr.add(97);
        canSelectIntArr.add(98);
        canSelectIntArr.add(99);
        canSelectInts = new Integer[canSelectIntArr.size()];
        for (int i = 0; i < canSelectIntArr.size(); i++) {
            canSelectInts[i] = canSelectIntArr.get(i);
        }
    }

    /*睡眠状态*/
    private List<SleepReportStateInfo> mState = new ArrayList<>();
    /*应变状态打呼*/
    private List<SleepReportSnoreInfo> mSnore = new ArrayList<>();
    /*原始睡眠数据*/
    private List<SleepValueInfo> mSleepValue = new ArrayList<>();
    /*梦境时间分贝录音（秒，分贝）*/
    private List<DreamVolInfo> mDreamVol = new ArrayList<>();

    /**
     * Picks n distinct positions from baseArr without replacement by removing each chosen element
     * from a working copy. Example: baseArr {1,2,3} with n 2 and random indexes 1 then 0 gives
     * {2,1}. Returns null when n exceeds the length and an empty array when n is 0; baseArr itself
     * is not changed.
     */
    public Integer[] getRandomArray(int n, Integer baseArr[]) {
        List<Integer> baseList = new ArrayList<>();
        for (int i = 0; i < baseArr.length; i++) {
            baseList.add(baseArr[i]);
        }
        Random random = new Random();
        if (n > baseList.size()) {
            return null;
        } else {
            Integer[] result = new Integer[n];
            for (int m = 0; m < n; ++m) {
                int rIndex = random.nextInt(baseList.size());
                result[m] = baseList.get(rIndex);
                baseList.remove(rIndex);
            }
            return result;
        }
    }

}
