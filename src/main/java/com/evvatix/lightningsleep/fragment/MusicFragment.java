/*
 * Plays up to three looping audio tracks at once in three slots, picks tracks from a horizontal
 * list read from the LitePal MusicAllInfo table, sets a volume per slot and a sleep countdown, and
 * saves the current three-track mix. getMusicData seeds the slots and builds the list, and list
 * taps go through getItemMusic, which decides which slot gets a track. startPlayerN and
 * stopPlayerN create and release the MediaPlayer for slot N. The shared slot state is urlN, imgN
 * and s_quanN, and isAllPlay keeps all_play and the play button in line with it. The clock bar
 * sets total, musicGuanbi starts ChronometerService, ticks reach myHandler, and getCloseMusic
 * stops everything.
 */
package com.evvatix.lightningsleep.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatix.lightningsleep.App;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseFragment;
import com.evvatix.lightningsleep.bean.db.MusicAllInfo;
import com.evvatix.lightningsleep.bean.db.MusicCollectHunInfo;
import com.evvatix.lightningsleep.receiver.ChronometerListener;
import com.evvatix.lightningsleep.receiver.ChronometerService;
import com.evvatix.lightningsleep.ui.CollectionActivity;
import com.evvatix.lightningsleep.ui.PayActivity;
import com.evvatix.lightningsleep.ui.SetActivity;
import com.evvatix.lightningsleep.utils.MusicNameUtils;
import com.evvatix.lightningsleep.utils.ToastUtil;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.evvatix.lightningsleep.utils.net.NetworkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

/*
 *音乐播放：可选的音频列表（未购买的音频带有标注），以及混音收藏
 */

public class MusicFragment extends BaseFragment {
    private static final String TAG = "MusicFragment";


    @BindView(R.id.lay_title_home)
    LinearLayout mLayTitleHome;
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.iv_title_left_top)
    ImageView mIvTitleLeftTop;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;

    /**
     * Bottom control buttons; their selected state mirrors the toggle flags further down.
     */
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_clock)
    ImageView mIvClock;
    @BindView(R.id.iv_yinxiao)
    ImageView mIvYinxiao;

    /**
     * iv_quan views are per-slot play toggles and civ_quan views show each slot's cover image;
     * index N belongs to slot N everywhere in this class.
     */
    @BindView(R.id.iv_quan1)
    ImageView mIvQuan1;
    @BindView(R.id.iv_quan2)
    ImageView mIvQuan2;
    @BindView(R.id.iv_quan3)
    ImageView mIvQuan3;
    @BindView(R.id.civ_quan1)
    CircleImageView mCivQuan1;
    @BindView(R.id.civ_quan2)
    CircleImageView mCivQuan2;
    @BindView(R.id.civ_quan3)
    CircleImageView mCivQuan3;

    /**
     * Volume panel: civ_img N shows slot N's image and sb_progress N sets slot N's volume.
     */
    @BindView(R.id.lay_type_music)
    LinearLayout mLayTypeMusic;
    @BindView(R.id.civ_img1)
    CircleImageView mCivImg1;
    @BindView(R.id.civ_img2)
    CircleImageView mCivImg2;
    @BindView(R.id.civ_img3)
    CircleImageView mCivImg3;
    @BindView(R.id.sb_progress1)
    SeekBar mSbProgress1;
    @BindView(R.id.sb_progress2)
    SeekBar mSbProgress2;
    @BindView(R.id.sb_progress3)
    SeekBar mSbProgress3;


    /**
     * Clock panel, shown in place of the music panel while clock is 1.
     */
    @BindView(R.id.lay_type_clock)
    LinearLayout mLayTypeClock;
    @BindView(R.id.tv_close_time)
    TextView mTvCloseTime;
    @BindView(R.id.sb_progress_clock)
    SeekBar mSbProgressClock;

    /**
     * Effects panel, shown in place of the music panel while yinxiao is 1.
     */
    @BindView(R.id.lay_type_yinxiao)
    LinearLayout mLayTypeYinxiao;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.rl_title_left)
    RelativeLayout mRlTitleLeft;

    /**
     * Made visible after a countdown is started from the clock bar, and hidden when music is
     * closed or the chosen time is zero.
     */
    @BindView(R.id.tv_countdown_time)
    TextView mTvCountdownTime;


    /**
     * Each of these three flags is only ever 0 or 1, and onClick flips them.
     */
    private int ivNext = 0;//下一页
    private int yinxiao = 0;//音效
    private int clock = 0;//闹钟
    /**
     * s_quanN is set to 1 when slot N is started and back to 0 when it is stopped.
     */
    private int s_quan1 = 0;
    private int s_quan2 = 0;
    private int s_quan3 = 0;
    /**
     * 1 while at least one slot flag is 1; kept in step by isAllPlay, the play button and
     * getCloseMusic.
     */
    private int all_play = 0;
    /**
     * Rotation counter for getItemMusic when all three slots are busy; its value mod 3 picks the
     * slot to replace, and it goes back to 0 whenever a list tap finds an idle slot.
     */
    private int three_song_play_add = 0;//三首曲变，依次判断是那个在变化

    /**
     * Cover image per slot, loaded by getQuanImg and getVolumeHeadImg and saved with a mix.
     */
    private String img1;
    private String img2;
    private String img3;

    /**
     * Track URL per slot, null until getMusicData or getItemMusic fills it; the three together
     * also identify a saved mix in showPopupWindow.
     */
    private String url1;//已经添加到播放状态
    private String url2;
    private String url3;

    /**
     * Countdown length in milliseconds chosen on the clock bar, rounded down to a whole second;
     * set to 0 when the user starts dragging the bar.
     */
    private long total;


    /**
     * Replaced by musicGuanbi each time a countdown starts; the seek bar listeners and
     * getCloseMusic read it, so initView must fetch it before any of them run.
     */
    private ChronometerService chronometerService;


    /**
     * One player per slot, null when the slot is stopped or was never started; the volume
     * listeners and stop methods check for that.
     */
    private MediaPlayer mediaPlayer1;
    private MediaPlayer mediaPlayer2;
    private MediaPlayer mediaPlayer3;


    /**
     * Rows from the MusicAllInfo table, reloaded by getMusicData and handed to the list adapter as
     * its data.
     */
    private List<MusicAllInfo> musicInfoDate;
    private BaseQuickAdapter<MusicAllInfo, BaseViewHolder>
            mMusicListAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_music;
    }

    /**
     * Order matters: the seek bar listeners call chronometerService, which is fetched last here
     * using the current total, then replaced by musicGuanbi once a countdown is chosen.
     */
    @Override
    public void initView() {
        // onEvent can only run between this registration and the one in onDestroy.
        EB.register(MusicFragment.this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvList.setLayoutManager(manager);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setHasFixedSize(true);
        mRvList.setFocusable(false);
        setSeekBar();
        setSeekBarMusic();
        chronometerService = ChronometerService.getInstance(new MyCountDownLisener(), total);
    }

    /**
     * Loads the track table, fills the slots and builds the list; the same load runs again on
     * event type 301.
     */
    @Override
    public void initData() {

        getMusicData();
    }

    /**
     * Type 301 reloads the track data and type 102 stops playback and the countdown through
     * getCloseMusic; any other type is ignored.
     */
    @Subscribe
    public void onEvent(EbData ebData) {
        if (ebData.getType() == 301) {
            getMusicData();
        } else if (ebData.getType() == 102) {
            getCloseMusic();
        }
    }



    /**
     * Unregistering first stops events arriving during teardown; getCloseMusic only schedules its
     * work, which runs one second later.
     */
    @Override
    public void onDestroy() {
        EB.unregister(MusicFragment.this);
        getCloseMusic();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Seeds the slots only when the table has more than two rows: the rows with music id 101, 201
     * and 301 go to slots 1, 2 and 3, and a slot whose id is absent keeps its previous URL and
     * image. With one or two rows only the list is built, and with none nothing changes.
     */
    private void getMusicData() {
        musicInfoDate = LitePal.findAll(MusicAllInfo.class);
        Log.e(TAG, "===musicInfoDate:" + musicInfoDate.size());
        if (musicInfoDate.size() > 0) {
            if (musicInfoDate.size() > 2) {
                for (int i = 0; i < musicInfoDate.size(); i++) {
                    if (musicInfoDate.get(i).getMusicId() == 101) {//默认三首的头像播放
                        url1 = musicInfoDate.get(i).getUrl();
                        img1 = musicInfoDate.get(i).getImg2();
                    } else if (musicInfoDate.get(i).getMusicId() == 201) {
                        url2 = musicInfoDate.get(i).getUrl();
                        img2 = musicInfoDate.get(i).getImg2();
                    } else if (musicInfoDate.get(i).getMusicId() == 301) {
                        url3 = musicInfoDate.get(i).getUrl();
                        img3 = musicInfoDate.get(i).getImg2();
                    }
                }
                getQuanImg();
            }
            getMusicInfoData();

        }

    }

    /**
     * Dispatches the bottom controls and the title buttons; each case reads and writes the shared
     * flags, so a button's selected state always follows its flag.
     */
    @OnClick({R.id.iv_title_right, R.id.iv_next, R.id.iv_play, R.id.iv_quan1, R.id.iv_quan2, R.id.iv_quan3,
            R.id.iv_clock, R.id.iv_yinxiao, R.id.rl_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                // Leaving for settings schedules getCloseMusic, which stops all playback one
                // second later.
                startActivity(new Intent(getActivity(), SetActivity.class));
                getCloseMusic();
                break;
            case R.id.iv_next:
                // Flips between the bottom and the top of the scroll view; the button is selected
                // while scrolled to the bottom.
                if (ivNext == 0) {
                    ivNext = 1;
                    mIvNext.setSelected(true);
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);

                } else if (ivNext == 1) {
                    ivNext = 0;
                    mIvNext.setSelected(false);
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                break;
            case R.id.iv_play://同时播放或停止三首
                // Starting or stopping all slots also brings the music panel back by hiding the
                // clock and effects panels.
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                mLayTypeYinxiao.setVisibility(View.GONE);
                mLayTypeClock.setVisibility(View.GONE);
                mLayTypeMusic.setVisibility(View.VISIBLE);
                if (all_play == 1 || NetworkUtils.isConnected(getActivity())) {
                    // The play button either starts all three slots or stops all three, depending
                    // only on all_play and not on each slot's flag. Only starting needs a network
                    // connection.
                    if (all_play == 0) {
                        all_play = 1;
                        mIvPlay.setSelected(true);

                        startPlayer1(url1);
                        startPlayer2(url2);
                        startPlayer3(url3);
                        s_quan1 = 1;
                        s_quan2 = 1;
                        s_quan3 = 1;
                        mIvQuan1.setSelected(true);
                        mIvQuan2.setSelected(true);
                        mIvQuan3.setSelected(true);

                    } else if (all_play == 1) {
                        all_play = 0;
                        mIvPlay.setSelected(false);
                        stopPlayer1();
                        stopPlayer2();
                        stopPlayer3();
                        s_quan1 = 0;
                        s_quan2 = 0;
                        s_quan3 = 0;
                        mIvQuan1.setSelected(false);
                        mIvQuan2.setSelected(false);
                        mIvQuan3.setSelected(false);
                    }
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
                }
                break;
            // The clock and effects panels exclude each other: opening one resets the other's
            // flag, and closing either shows the music panel again.
            case R.id.iv_clock:
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                yinxiao = 0;
                mLayTypeYinxiao.setVisibility(View.GONE);
                if (clock == 0) {
                    clock = 1;
                    mLayTypeClock.setVisibility(View.VISIBLE);
                    mLayTypeMusic.setVisibility(View.GONE);
                } else if (clock == 1) {
                    clock = 0;
                    mLayTypeClock.setVisibility(View.GONE);
                    mLayTypeMusic.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_yinxiao:
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                clock = 0;
                mLayTypeClock.setVisibility(View.GONE);
                if (yinxiao == 0) {
                    yinxiao = 1;
                    mLayTypeYinxiao.setVisibility(View.VISIBLE);
                    mLayTypeMusic.setVisibility(View.GONE);

                } else if (yinxiao == 1) {
                    yinxiao = 0;
                    mLayTypeYinxiao.setVisibility(View.GONE);
                    mLayTypeMusic.setVisibility(View.VISIBLE);
                }
                // Reloaded on every tap so the volume panel shows whatever getItemMusic last put
                // into the slots.
                getVolumeHeadImg();
                break;
            case R.id.iv_quan1:
                // Stopping a slot works offline but starting it needs a connection; isAllPlay then
                // makes the play button show whether any slot is still on.
                if (s_quan1 == 1 || NetworkUtils.isConnected(getActivity())) {
                    if (s_quan1 == 0) {
                        s_quan1 = 1;
                        mIvQuan1.setSelected(true);
                        startPlayer1(url1);
                    } else if (s_quan1 == 1) {
                        s_quan1 = 0;
                        mIvQuan1.setSelected(false);
                        stopPlayer1();
                    }
                    isAllPlay();
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
                }
                break;
            case R.id.iv_quan2:
                // Same rule as slot 1, for slot 2.
                if (s_quan2 == 1 || NetworkUtils.isConnected(getActivity())) {
                    if (s_quan2 == 0) {
                        s_quan2 = 1;
                        mIvQuan2.setSelected(true);
                        startPlayer2(url2);
                    } else if (s_quan2 == 1) {
                        s_quan2 = 0;
                        mIvQuan2.setSelected(false);
                        stopPlayer2();
                    }
                    isAllPlay();
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
                }
                break;
            case R.id.iv_quan3:
                // Same rule as slot 1, for slot 3.
                if (s_quan3 == 1 || NetworkUtils.isConnected(getActivity())) {
                    if (s_quan3 == 0) {
                        s_quan3 = 1;
                        mIvQuan3.setSelected(true);
                        startPlayer3(url3);
                    } else if (s_quan3 == 1) {
                        s_quan3 = 0;
                        mIvQuan3.setSelected(false);
                        stopPlayer3();
                    }
                    isAllPlay();
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
                }
                break;
            case R.id.rl_title_left:
                showPopupWindow(mRlTitleLeft);
                break;
            default:

                break;

        }

    }

    /**
     * Builds the adapter only when there is at least one row; otherwise the list keeps whatever
     * adapter it had.
     */
    private void getMusicInfoData() {//音频初始化列表(获取数据)->适配
        Log.e(TAG, "===data...：" + musicInfoDate);
        if (musicInfoDate != null && musicInfoDate.size() > 0) {
            setMusicListAdapter();
        }

    }

    /**
     * 设置音景播放选择列表
     */
    private void setMusicListAdapter() {
        // A new adapter is made on each reload, bound to the current musicInfoDate list.
        mMusicListAdapter = new BaseQuickAdapter<MusicAllInfo, BaseViewHolder>(R.layout.item_sleep_music_viewpager_list, musicInfoDate) {
            @Override
            protected void convert(BaseViewHolder helper, MusicAllInfo data) {
                LinearLayout layout = helper.getView(R.id.lay_sleep_music_list);
                ImageView img = helper.getView(R.id.civ_sleep_music_img);
                TextView tvName = helper.getView(R.id.tv_sleep_music_name);
                ImageView imgVip = helper.getView(R.id.iv_sleep_music_vip);
                try {
                    tvName.setText(MusicNameUtils.getMusicName(data.getMusicId()));
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.ic_zhanwei);
                    Glide.with(getActivity())
                            .load(data.getImg2())
                            .apply(options)
                            .into(img);
                    // Badge rule: hidden for a logged-in VIP; for anyone else hidden when buy is 1
                    // and shown when buy is 2, while other buy values leave the badge as it was.
                    if (App.user != null) {//已经登陆,
                        if (App.user.getIsVip() == 1) {//是会员
                            imgVip.setVisibility(View.GONE);
                        } else {
                            if (data.getBuy() == 1) {//已经购买
                                imgVip.setVisibility(View.GONE);
                            } else if (data.getBuy() == 2) {//未购买
                                imgVip.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (data.getBuy() == 1) {//已经购买
                            imgVip.setVisibility(View.GONE);
                        } else if (data.getBuy() == 2) {//未购买
                            imgVip.setVisibility(View.VISIBLE);
                        }
                    }
                    // Tap rule: a VIP may play any row and others only rows with buy 1, and every
                    // play needs a connection. A non-VIP tapping a buy 2 row goes to PayActivity,
                    // and playback stops one second later. Playing hands the row's URL and image
                    // to getItemMusic.
                    layout.setOnClickListener(v -> {

                        if (App.user != null) {//已经登陆
                            if (App.user.getIsVip() == 1) {//是会员
                                if (NetworkUtils.isConnected(getActivity())) {
                                    getItemMusic(data.getUrl(), data.getImg2());//1播放逻辑1给3头像赋值2播放 3给播放按钮赋值
                                } else {
                                    ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
                                }
                            } else {
                                if (data.getBuy() == 1) {//已经购买
                                    if (NetworkUtils.isConnected(getActivity())) {
                                        getItemMusic(data.getUrl(), data.getImg2());//1播放逻辑1给3头像赋值2播放 3给播放按钮赋值
                                    } else {
                                        ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
                                    }
                                } else if (data.getBuy() == 2) {//未购买
                                    Intent intent = new Intent(getActivity(), PayActivity.class);
                                    startActivity(intent);
                                    getCloseMusic();

                                }
                            }
                        } else {
                            if (data.getBuy() == 1) {//已经购买
                                if (NetworkUtils.isConnected(getActivity())) {
                                    getItemMusic(data.getUrl(), data.getImg2());//1播放逻辑1给3头像赋值2播放 3给播放按钮赋值
                                } else {
                                    ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
                                }
                            } else if (data.getBuy() == 2) {//未购买
                                Intent intent = new Intent(getActivity(), PayActivity.class);
                                startActivity(intent);
                                getCloseMusic();

                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        mRvList.setAdapter(mMusicListAdapter);
    }

    /**
     * The clock bar runs from 0 to 3,600,000 ms, one hour. Dragging previews the time as hh:mm:ss,
     * and releasing sets total and starts a countdown two seconds later.
     */
    private void setSeekBar() {
        mSbProgressClock.setMax(3600000);
        mSbProgressClock.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Drops the milliseconds: progress 125437 gives s = 437 and 125000, shown as
                    // 00:02:05.
                    int mProgress = progress;
                    long s = mProgress % 1000;
                    long mTotalTime = mProgress - s;
                    mTvCloseTime.setText(formateTimer1(mTotalTime));
                    Log.e("longTime", "===" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar cancels a countdown in progress and clears total, so each drag
                // sets the timer from scratch.
                if (chronometerService.getCountingTime() != 0) {
                    chronometerService.stopCountDown();
                    total = 0;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same rounding as the preview, e.g. 3599999 becomes 3599000.
                int progress = seekBar.getProgress();
                int s = progress % 1000;
                total = progress - s;
                Log.e("volume", "===" + total);
                final Handler handler = new Handler();
                // After two seconds, a zero total only hides the label; a positive one stops any
                // running countdown before musicGuanbi starts the new one, so only one runs at a
                // time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (total < 0) {
                            mTvCountdownTime.setVisibility(View.GONE);
                            chronometerService.stopCountDown();
                        } else if (total == 0) {
                            mTvCountdownTime.setVisibility(View.GONE);
                        } else {
                            if (chronometerService.getCountingTime() != 0) {
                                chronometerService.stopCountDown();
                            }
                            musicGuanbi(total);
                            mTvCountdownTime.setVisibility(View.VISIBLE);
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * Volume is the bar value divided by 10 on both channels, e.g. 7 gives 0.7 and the maximum 10
     * gives full volume.
     */
    private void setSeekBarMusic() {
        // The bar starts at 3. A new player takes its slot's bar value, and releasing the bar sends
        // the new value to that slot's player if it exists at that moment.
        mSbProgress1.setMax(10);
        mSbProgress1.setProgress(3);
        mSbProgress1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("pro1", "===" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    Log.e("volume", "===" + seekBar.getProgress());
                    float volume = (float) seekBar.getProgress() / 10;
                    Log.e("volume1", "===" + volume);
                    if (mediaPlayer1 != null) {
                        mediaPlayer1.setVolume(volume, volume);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mSbProgress2.setMax(10);
        mSbProgress2.setProgress(3);
        mSbProgress2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("pro2", "===" + progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    Log.e("volume", "===" + seekBar.getProgress());
                    float volume = (float) seekBar.getProgress() / 10;
                    Log.e("volume2", "===" + volume);
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.setVolume(volume, volume);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mSbProgress3.setMax(10);
        mSbProgress3.setProgress(3);
        mSbProgress3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("pro3", "===" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                Log.e("volume", "===" + seekBar.getProgress());
                float volume = (float) seekBar.getProgress() / 10;
                Log.e("volume3", "===" + volume);
                if (mediaPlayer3 != null) {
                    mediaPlayer3.setVolume(volume, volume);
                }
            }
        });
    }

    /**
     * Shows a small menu to save or unsave the current three-slot mix, or to open the list of
     * saved mixes. A saved mix matches only when all three URLs are equal, and TextUtils.equals
     * treats two nulls as equal.
     */
    private void showPopupWindow(View view) {
        View collect = LayoutInflater.from(getActivity()).inflate(R.layout.lay_collect, null);
        final PopupWindow popupWindow = new PopupWindow(collect);
        RelativeLayout rlCollect = collect.findViewById(R.id.rl_collect);
        TextView tvCollectFalse = collect.findViewById(R.id.tv_collect_false);
        TextView tvCollectTrue = collect.findViewById(R.id.tv_collect_true);
        TextView tvList = collect.findViewById(R.id.tv_collect_list);
        // With no saved mixes the two labels keep the visibility given in the layout.
        boolean collected = false;
        List<MusicCollectHunInfo> musicInfo = LitePal.findAll(MusicCollectHunInfo.class);
        if (musicInfo.size() > 0) {
            for (int i = 0; i < musicInfo.size(); i++) {
                if (TextUtils.equals(musicInfo.get(i).getUrl1(), url1) && TextUtils.equals(musicInfo.get(i).getUrl2(), url2) && TextUtils.equals(musicInfo.get(i).getUrl3(), url3)) {
                    collected = true;
                }
            }
            if (collected) {
                tvCollectFalse.setVisibility(View.GONE);
                tvCollectTrue.setVisibility(View.VISIBLE);
            } else {
                tvCollectFalse.setVisibility(View.VISIBLE);
                tvCollectTrue.setVisibility(View.GONE);
            }
        }
        // Reads the table again on each tap, so a save or delete from an earlier tap is seen. A
        // matching row is deleted by id (the last match if there are several); otherwise the
        // current URLs and images are saved as a new row.
        rlCollect.setOnClickListener(v -> {
            List<MusicCollectHunInfo> musicInfo1 = LitePal.findAll(MusicCollectHunInfo.class);
            if (musicInfo1.size() > 0) {
                boolean exists = false;
                int id1 = 0;
                for (int i = 0; i < musicInfo1.size(); i++) {
                    if (TextUtils.equals(musicInfo1.get(i).getUrl1(), url1) && TextUtils.equals(musicInfo1.get(i).getUrl2(), url2) && TextUtils.equals(musicInfo1.get(i).getUrl3(), url3)) {
                        id1 = musicInfo1.get(i).getId();
                        exists = true;
                    }
                }
                if (exists) {
                    //取消收藏
                    tvCollectFalse.setVisibility(View.VISIBLE);
                    tvCollectTrue.setVisibility(View.GONE);
                    LitePal.delete(MusicCollectHunInfo.class, id1);
                } else {
                    //收藏
                    tvCollectFalse.setVisibility(View.GONE);
                    tvCollectTrue.setVisibility(View.VISIBLE);
                    MusicCollectHunInfo musicAllInfos = new MusicCollectHunInfo();
                    musicAllInfos.setUrl1(url1);
                    musicAllInfos.setImg1(img1);
                    musicAllInfos.setUrl2(url2);
                    musicAllInfos.setImg2(img2);
                    musicAllInfos.setUrl3(url3);
                    musicAllInfos.setImg3(img3);
                    // Every saved mix gets this same name, so mixes differ only by their URLs and
                    // images.
                    musicAllInfos.setName("我的混音");
                    musicAllInfos.save();
                }
            } else {
                MusicCollectHunInfo musicAllInfos = new MusicCollectHunInfo();
                musicAllInfos.setUrl1(url1);
                musicAllInfos.setImg1(img1);
                musicAllInfos.setUrl2(url2);
                musicAllInfos.setImg2(img2);
                musicAllInfos.setUrl3(url3);
                musicAllInfos.setImg3(img3);
                musicAllInfos.setName("我的混音");
                musicAllInfos.save();
                tvCollectFalse.setVisibility(View.GONE);
                tvCollectTrue.setVisibility(View.VISIBLE);
            }
        });

        // Opens the saved-mix list with type 2, schedules getCloseMusic and closes the menu.
        tvList.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CollectionActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            getCloseMusic();
            popupWindow.dismiss();
        });

        /*设置宽度和高度*/
        popupWindow.setWidth(345);
        // PopupWindow takes width and height in pixels, so these sizes do not scale with screen
        // density.
        popupWindow.setHeight(225);
           /*设置获取焦点*/
        popupWindow.setFocusable(true);

        /*xoff X轴偏移距离(正为向右偏移,负为向左偏移)
         yoff Y轴偏移距离(正为向下偏移,负为向上偏移)*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The four-argument showAsDropDown exists only from API 19, so on older devices the
            // menu is never shown; the offsets place it 40 px right of and 20 px above the
            // anchor's lower edge.
            popupWindow.showAsDropDown(view, 40, -20, Gravity.BOTTOM);
        }

        popupWindow.update();
    }

    /**
     * Prints minutes and seconds, e.g. 125000 ms gives "02:05". Hours count into the minutes, so a
     * full hour gives "60:00".
     */
    private String formateTimer(long time) {
        long mTome = time;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (mTome >= 1000 * 3600) {
            hour = (int) (mTome / (1000 * 3600));
            mTome = mTome - hour * 1000 * 3600;
        }
        if (mTome >= 1000 * 60) {
            minute = (int) (mTome / (1000 * 60));
            mTome = mTome - minute * 1000 * 60;
        }
        second = (int) (mTome / 1000);
        StringBuffer sb = new StringBuffer();

        // Hours are folded back into minutes, e.g. 3,725,000 ms gives hour 1, minute 2 and second
        // 5 and prints "62:05".
        sb.append(formateNumber(hour * 60 + minute) + ":");
        sb.append(formateNumber(second));
        return sb.toString();

    }

    /**
     * Prints hours, minutes and seconds for the clock bar preview, e.g. 3,600,000 gives "01:00:00"
     * and 125,000 gives "00:02:05"; leftover milliseconds are dropped.
     */
    private String formateTimer1(long time) {
        long mTome = time;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (mTome >= 1000 * 3600) {
            hour = (int) (mTome / (1000 * 3600));
            mTome = mTome - hour * 1000 * 3600;
        }
        if (mTome >= 1000 * 60) {
            minute = (int) (mTome / (1000 * 60));
            mTome = mTome - minute * 1000 * 60;
        }
        second = (int) (mTome / 1000);
        StringBuffer sb = new StringBuffer();
        sb.append(formateNumber(hour) + ":");

        sb.append(formateNumber(minute) + ":");
        sb.append(formateNumber(second));
        return sb.toString();

    }

    /**
     * Pads to at least two digits: 5 gives "05", while 125 stays "125".
     */
    private String formateNumber(int i) {
        return String.format("%02d", i);
    }

    /**
     * 单纯获取当前的音效头像
     */
    private void getVolumeHeadImg() {
        // Loads each slot's current image into the volume panel avatars, with the same placeholder
        // on load error.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_zhanwei);
        Glide.with(getActivity()).load(img1).apply(options).into(mCivImg1);
        Glide.with(getActivity()).load(img2).apply(options).into(mCivImg2);
        Glide.with(getActivity()).load(img3).apply(options).into(mCivImg3);
    }

    /**
     * Fetches the service with a new listener and the chosen length, then starts counting unless
     * the service reports a counting time of 0, in which case a no-time-set toast is shown.
     */
    private void musicGuanbi(long totalTime) {
        chronometerService = ChronometerService.getInstance(new MyCountDownLisener(), totalTime);
        Log.e("SJSJ", "=====6666");
        if (chronometerService.getCountingTime() == 0) {
            ToastUtil.showShort(getResources().getString(R.string.s_no_set_time));
        } else {
            chronometerService.startCountDown();
        }
    }

    /**
     * 延时停止倒计时并关闭全部播放
     */
    final void getCloseMusic() {
        // The work runs one second later on this thread's looper, so a caller such as onDestroy
        // returns first. Afterwards all players are released, every slot flag and all_play are 0,
        // and the play and slot buttons are deselected.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvCountdownTime.setVisibility(View.GONE);
                chronometerService.stopCountDown();
                all_play = 0;
                mIvPlay.setSelected(false);
                stopPlayer1();
                stopPlayer2();
                stopPlayer3();
                s_quan1 = 0;
                s_quan2 = 0;
                s_quan3 = 0;
                mIvQuan1.setSelected(false);
                mIvQuan2.setSelected(false);
                mIvQuan3.setSelected(false);
            }
        }, 1000);

    }

    /**
     * Each onChange posts message 1, so the label is updated on the looper myHandler was created
     * on and not on the thread that calls onChange.
     */
    private class MyCountDownLisener implements ChronometerListener {

        @Override
        public void onChange() {
            myHandler.sendEmptyMessage(1);
        }

    }

    /**
     * On message 1, shows the service's counting time as mm:ss and calls getCloseMusic once that
     * value equals total.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mTvCountdownTime.setText(formateTimer(chronometerService.getCountingTime()));
                Log.e(TAG, "====chronometerService:" + chronometerService.getCountingTime());
                Log.e(TAG, "======total:" + total);
                if (chronometerService.getCountingTime() == total) {
                    Log.e(TAG, "====倒计时时间到：");
                    getCloseMusic();
                }
            }
        }
    };

    /**
     * 播放同时判断
     */
    private void isAllPlay() {
        // Any slot on gives 1 and all three off gives 0; every single-slot change calls this so
        // the play button stays in step.
        if (s_quan1 == 0 && s_quan2 == 0 && s_quan3 == 0) {
            all_play = 0;
            mIvPlay.setSelected(false);
        } else {
            all_play = 1;
            mIvPlay.setSelected(true);
        }
    }

    /**
     * 显示播放的头像
     */
    private void getQuanImg() {
        // Called after getMusicData seeds the slots and after getItemMusic swaps a track into one.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_zhanwei);
        Glide.with(getActivity()).load(img1).apply(options).into(mCivQuan1);
        Glide.with(getActivity()).load(img2).apply(options).into(mCivQuan2);
        Glide.with(getActivity()).load(img3).apply(options).into(mCivQuan3);
    }

    /**
     * prepareAsync() returns at once, and the track starts when its source, local or network, is
     * ready. Any failure is only logged, and the slot flag set by the caller stays 1.
     */
    public void startPlayer1(String path) {//文件形式是有mp3，也可以网络形式
        try {
            mediaPlayer1 = new MediaPlayer();
            mediaPlayer1.setDataSource(path);//设置要播放的文件
            mediaPlayer1.setLooping(true); //循环播放
            // Starts at the slot bar's level, e.g. the initial 3 gives 0.3.
            float volume = (float) mSbProgress1.getProgress() / 10;
            mediaPlayer1.setVolume(volume, volume);
            // The field is overwritten here, so any previous player must already be released;
            // callers start a slot only when its flag is 0 or right after stopPlayer1.
            mediaPlayer1.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer1.prepareAsync();//准备播放

        } catch (Exception e) {
            Log.i("e", e.toString());
        }
    }

    /**
     * Only a playing player is stopped; one still preparing or one that failed is just released.
     * Setting the field to null makes a second stop a no-op. It also makes the volume listeners
     * skip this slot.
     */
    public void stopPlayer1() {
        if (mediaPlayer1 != null) {
            if (mediaPlayer1.isPlaying()) {
                mediaPlayer1.stop();
            }
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
    }

    /**
     * Same steps as startPlayer1, for slot 2 and its bar sb_progress2.
     */
    public void startPlayer2(String path) {
        try {
            mediaPlayer2 = new MediaPlayer();
            mediaPlayer2.setDataSource(path);//设置要播放的文件
            mediaPlayer2.setLooping(true); //循环播放
            float volume = (float) mSbProgress2.getProgress() / 10;
            mediaPlayer2.setVolume(volume, volume);
            mediaPlayer2.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer2.prepareAsync();//准备播放

        } catch (Exception e) {
            Log.i("e", e.toString());
        }
    }

    /**
     * Same steps as stopPlayer1, for slot 2.
     */
    public void stopPlayer2() {
        if (mediaPlayer2 != null) {
            if (mediaPlayer2.isPlaying()) {
                mediaPlayer2.stop();
            }
            mediaPlayer2.release();
            mediaPlayer2 = null;
        }
    }

    /**
     * Same steps as startPlayer1, for slot 3 and its bar sb_progress3.
     */
    public void startPlayer3(String path) {
        try {
            mediaPlayer3 = new MediaPlayer();
            mediaPlayer3.setDataSource(path);//设置要播放的文件
            mediaPlayer3.setLooping(true); //循环播放
            float volume = (float) mSbProgress3.getProgress() / 10;
            mediaPlayer3.setVolume(volume, volume);
            mediaPlayer3.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer3.prepareAsync();//准备播放

        } catch (Exception e) {
            Log.i("e", e.toString());
        }
    }

    /**
     * Same steps as stopPlayer1, for slot 3.
     */
    public void stopPlayer3() {
        if (mediaPlayer3 != null) {
            if (mediaPlayer3.isPlaying()) {
                mediaPlayer3.stop();
            }
            mediaPlayer3.release();
            mediaPlayer3 = null;
        }
    }


    /**
     * Routes a list tap to a slot. A URL already in a slot toggles that slot, checking slots 1, 2
     * and 3 in that order. A new URL goes to the lowest-numbered idle slot, and when all three are
     * playing the counter rotates through slots 1, 2 and 3. url must not be null, since equals is
     * called on it, while null slot URLs simply never match.
     */
    final void getItemMusic(String url, String img) {
        if (!url.equals(url1) && !url.equals(url2) && !url.equals(url3)) {//不存在与播放的3首中则执行以下代码
            // Rotation example: from 0 the counter becomes 1 and slot 1 is replaced, then 2 for
            // slot 2, 3 for slot 3, and 4 for slot 1 again.
            if (s_quan1 == 1 && s_quan2 == 1 && s_quan3 == 1) {//3首曲子都播放时,必然是三首之中依次变化
                three_song_play_add = three_song_play_add + 1;
                Log.e("three_song_play_add", "====" + three_song_play_add);
                if (three_song_play_add % 3 == 1) {//余数为1时执行的变换
                    stopPlayer1();
                    url1 = url;
                    img1 = img;
                    s_quan1 = 1;
                    mIvQuan1.setSelected(true);
                    startPlayer1(url1);
                    isAllPlay();
                    getQuanImg();
                } else if (three_song_play_add % 3 == 2) {//余数为2时执行的变换
                    stopPlayer2();
                    url2 = url;
                    img2 = img;
                    s_quan2 = 1;
                    mIvQuan2.setSelected(true);
                    startPlayer2(url2);
                    isAllPlay();
                    getQuanImg();
                } else if (three_song_play_add % 3 == 0) {//余数为0时执行的变换
                    stopPlayer3();
                    url3 = url;
                    img3 = img;
                    s_quan3 = 1;
                    mIvQuan3.setSelected(true);
                    startPlayer3(url3);
                    isAllPlay();
                    getQuanImg();
                }
            } else {
                // Any idle slot resets the rotation, so the next tap with all slots busy starts
                // again at slot 1.
                three_song_play_add = 0;
                /*依次选出未播放的位置进行替换*/
                if (s_quan1 == 0) {
                    // Releases whatever the idle slot still holds before reusing it; this does
                    // nothing when the player is already null.
                    stopPlayer1();
                    url1 = url;
                    img1 = img;
                    s_quan1 = 1;
                    mIvQuan1.setSelected(true);
                    startPlayer1(url1);
                    isAllPlay();
                    getQuanImg();
                } else if (s_quan2 == 0) {
                    stopPlayer2();
                    url2 = url;
                    img2 = img;
                    s_quan2 = 1;
                    mIvQuan2.setSelected(true);
                    startPlayer2(url2);
                    isAllPlay();
                    getQuanImg();
                } else if (s_quan3 == 0) {
                    stopPlayer3();
                    url3 = url;
                    img3 = img;
                    s_quan3 = 1;
                    mIvQuan3.setSelected(true);
                    startPlayer3(url3);
                    isAllPlay();
                    getQuanImg();
                }
            }
        } else {
            /*存在播放的3首中则执行以下代码*/
            if (url.equals(url1)) {//判断是否再播放中，若是不播放，则播放；播放则关闭
                if (s_quan1 == 0) {
                    s_quan1 = 1;
                    mIvQuan1.setSelected(true);
                    startPlayer1(url1);
                } else if (s_quan1 == 1) {
                    s_quan1 = 0;
                    mIvQuan1.setSelected(false);
                    stopPlayer1();
                }
                // Toggling a track already in a slot leaves its image as it is, so there is no
                // getQuanImg call on this path.
                isAllPlay();
            } else if (url.equals(url2)) {
                if (s_quan2 == 0) {
                    s_quan2 = 1;
                    mIvQuan2.setSelected(true);
                    startPlayer2(url2);
                } else if (s_quan2 == 1) {
                    s_quan2 = 0;
                    mIvQuan2.setSelected(false);
                    stopPlayer2();
                }
                isAllPlay();
            } else if (url.equals(url3)) {
                if (s_quan3 == 0) {
                    s_quan3 = 1;
                    mIvQuan3.setSelected(true);
                    startPlayer3(url3);
                } else if (s_quan3 == 1) {
                    s_quan3 = 0;
                    mIvQuan3.setSelected(false);
                    stopPlayer3();
                }
                isAllPlay();
            }
        }
    }
}
