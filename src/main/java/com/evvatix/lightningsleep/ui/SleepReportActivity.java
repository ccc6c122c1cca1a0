/*
 * Shows one sleep report, either a fixed sample (typeId 1) or a SleepReportInfo row loaded from
 * LitePal by id (typeId 2). Loading fills the text fields, feeds the report's state values to the
 * SuitLines curve and lists its recorded clips. The header clip and every list row share one
 * MediaPlayer through the isPlay and mPlayView fields. The dream radio group and six sleep-state
 * checkboxes keep dreamType and the comma string sleepType current. Leaving through the back arrow
 * or the back button writes those two values back for database reports, while onResume hides the
 * upgrade layouts for VIP users.
 */
package com.evvatix.lightningsleep.ui;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.evvatix.lightningsleep.App;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseActivity;
import com.evvatix.lightningsleep.bean.db.SleepReportInfo;
import com.evvatix.lightningsleep.bean.db.SleepReportSnoreInfo;
import com.evvatix.lightningsleep.bean.db.SleepReportStateInfo;
import com.evvatix.lightningsleep.bean.net.UserInfo;
import com.evvatix.lightningsleep.utils.ToastUtil;
import com.evvatix.lightningsleep.utils.sp.SP;
import com.evvatix.lightningsleep.view.card.MyColorGradientInView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import tech.linjiang.suitlines.SuitLines;
import tech.linjiang.suitlines.Unit;

/**
 * @Description: 睡眠报告
 */
public class SleepReportActivity extends BaseActivity {
    private static final String TAG = "SleepReportActivity";
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.lay_title_home)
    LinearLayout mLayTitleHome;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_sleep_age)
    TextView mTvSleepAge;
    @BindView(R.id.tv_sleep_point)
    TextView mTvSleepPoint;
    @BindView(R.id.tv_hj_zaoyin)
    TextView mTvHjZaoyin;
    @BindView(R.id.tv_hj_fenbei)
    TextView mTvHjFenbei;
    @BindView(R.id.tv_hs_cishu)
    TextView mTvHsCishu;
    @BindView(R.id.tv_hs_shichang)
    TextView mTvHsShichang;
    @BindView(R.id.tv_hs_fenbei)
    TextView mTvHsFenbei;
    @BindView(R.id.tv_hs_pinci)
    TextView mTvHsPinci;
    @BindView(R.id.tv_sleep_start_time)
    TextView mTvSleepStartTime;
    @BindView(R.id.tv_sleep_stop_time)
    TextView mTvSleepStopTime;
    @BindView(R.id.tv_sleep_time)
    TextView mTvSleepTime;
    @BindView(R.id.tv_sleep_time_status)
    TextView mTvSleepTimeStatus;
    @BindView(R.id.tv_sleep_long)
    TextView mTvSleepLong;
    @BindView(R.id.tv_sleep_long_status)
    TextView mTvSleepLongStatus;
    @BindView(R.id.tv_sleep_totaltime)
    TextView mTvSleepTotaltime;
    @BindView(R.id.tv_sleep_totaltime_status)
    TextView mTvSleepTotaltimeStatus;
    @BindView(R.id.tv_sleep_note)
    TextView mTvSleepNote;
    @BindView(R.id.tv_sleep_note_status)
    TextView mTvSleepNoteStatus;
    @BindView(R.id.rg_dream)
    RadioGroup mRgDream;
    @BindView(R.id.rb_dream1)
    RadioButton mRbDream1;
    @BindView(R.id.rb_dream2)
    RadioButton mRbDream2;
    @BindView(R.id.rb_dream3)
    RadioButton mRbDream3;
    @BindView(R.id.rb_dream4)
    RadioButton mRbDream4;
    @BindView(R.id.rb_dream5)
    RadioButton mRbDream5;
    @BindView(R.id.rb_dream6)
    RadioButton mRbDream6;
    @BindView(R.id.rv_dream_vol_list)
    RecyclerView mRvDreamVolList;
    @BindView(R.id.iv_zhanshou_img)
    ImageView mIvZhanshouImg;
    @BindView(R.id.tv_zhanshou_text)
    TextView mTvZhanshouText;
    @BindView(R.id.lay_zhanshou)
    LinearLayout mLayZhanshou;
    @BindView(R.id.rl_dream_vol_close)
    RelativeLayout mRlDreamVolClose;
    @BindView(R.id.rl_dream_vol_open)
    RelativeLayout mRlDreamVolOpen;
    @BindView(R.id.tv_mh_mun)
    TextView mTvMhMun;
    @BindView(R.id.suitlines)
    SuitLines mSuitlines;
    @BindView(R.id.tv_mh_time)
    TextView mTvMhTime;
    @BindView(R.id.tv_mh_time_long)
    TextView mTvMhTimeLong;
    @BindView(R.id.iv_mh_sound)
    ImageView mIvMhSound;
    @BindView(R.id.iv_mh_play)
    ImageView mIvMhPlay;
    @BindView(R.id.iv_bg_zhezhao)
    ImageView mIvBgZhezhao;
    @BindView(R.id.iv_dream_vol_empty_img)
    ImageView mIvDreamVolEmptyImg;
    @BindView(R.id.tv_dream_vol_empty_text)
    TextView mTvDreamVolEmptyText;
    @BindView(R.id.lay_dream_vol_empty)
    LinearLayout mLayDreamVolEmpty;
    @BindView(R.id.lay_shuimian_check)
    LinearLayout mLayShuimianCheck;
    @BindView(R.id.lay_zaoyin_check)
    LinearLayout mLayZaoyinCheck;
    @BindView(R.id.lay_hansheng_check)
    LinearLayout mLayHanshengCheck;
    @BindView(R.id.lay_mengjing_check)
    LinearLayout mLayMengjingCheck;
    @BindView(R.id.rb_sleep1)
    CheckBox mRbSleep1;
    @BindView(R.id.rb_sleep2)
    CheckBox mRbSleep2;
    @BindView(R.id.rb_sleep3)
    CheckBox mRbSleep3;
    @BindView(R.id.rb_sleep4)
    CheckBox mRbSleep4;
    @BindView(R.id.rb_sleep5)
    CheckBox mRbSleep5;
    @BindView(R.id.rb_sleep6)
    CheckBox mRbSleep6;
    @BindView(R.id.cgv_bg)
    MyColorGradientInView mCgvBg;
    /**
     * Styled and filled only by chartData, which takes a list of integers; the report curve itself
     * is fed to mSuitlines instead.
     */
    @BindView(R.id.chart)
    LineChart mChart;

    /**
     * id is the LitePal row used both to load the report and to update it on exit; typeId picks
     * the source, 1 for the built-in sample and 2 for the database.
     */
    private int id, typeId;
    /**
     * Holds 1 to 6, matching rb_dream1 to rb_dream6; set from the stored report in getData and
     * from the radio group listener, then saved by upDateReport.
     */
    private int dreamType = 1;
    /**
     * Comma-separated numbers of the checked sleep-state boxes, built by setRepeatDescribe and
     * parsed back in getData; it stays null until a report with a state is loaded or a box
     * changes.
     */
    private String sleepType = null;
    /**
     * Reused buffer for setRepeatDescribe, created in initView and cleared before each rebuild.
     */
    private StringBuilder mRepeatStr;

    /**
     * These six flags mirror the checked state of mRbSleep1 to mRbSleep6; only their listeners
     * write them and only setRepeatDescribe reads them.
     */
    private Boolean isRbSleep1Checked = false;
    private Boolean isRbSleep2Checked = false;
    private Boolean isRbSleep3Checked = false;
    private Boolean isRbSleep4Checked = false;
    private Boolean isRbSleep5Checked = false;
    private Boolean isRbSleep6Checked = false;

    private int zsType = 1;//1：关闭 ，2：展开
    /**
     * Non-null only while a clip is playing or being prepared; stopPlayer and the failure path of
     * startPlayer set it back to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Replaced by the report's snore list in getData, and this same list object is handed to the
     * adapter in setDreamVolListAdapter.
     */
    private List<SleepReportSnoreInfo> mDreamVolData = new ArrayList<>();
    private List<SleepReportStateInfo> mCurveData = new ArrayList<>();
    private SleepReportInfo mSleepReportData;
    private BaseQuickAdapter<SleepReportSnoreInfo, BaseViewHolder> mDreamVolListAdapter;
    /**
     * Set back to 1 by startPlayer when a clip fails to start, so a failed start never leaves a
     * button marked as playing.
     */
    int isPlay = 1;
    /**
     * The play button shown as playing while isPlay is 2.
     */
    private ImageView mPlayView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sleep_report;
    }

    @Override
    public void initView() {
        mTvTitleText.setText(getResources().getString(R.string.s_sleep_report));
        mTvTitleRight.setVisibility(View.GONE);
        // Must exist before any checkbox listener fires, because setRepeatDescribe appends into
        // it.
        mRepeatStr = new StringBuilder();
        mRvDreamVolList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Nested scrolling and focus are turned off so the list does not scroll or take focus by
        // itself.
        mRvDreamVolList.setNestedScrollingEnabled(false);
        mRvDreamVolList.setHasFixedSize(true);
        mRvDreamVolList.setFocusable(false);
        if (getIntent() != null) {
            // Without extras the defaults apply, so the report is row 1 read from the database.
            id = getIntent().getIntExtra("id", 1);
            typeId = getIntent().getIntExtra("typeId", 2);//1:示例，2：数据库
            Log.e(TAG, "===id：" + id + "|" + typeId);
            // The 10 ms post runs loading after the current main-thread work. If the getDreamData
            // listeners are registered by then, checking boxes in getData also rebuilds sleepType
            // through them.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any typeId other than 1 or 2 loads nothing, and the layout keeps its
                    // defaults.
                    if (typeId == 1) {
                        getShiliData();
                    } else if (typeId == 2) {
                        // The true flag asks LitePal for eager loading, so the associated state
                        // and snore lists come back with the report and getState and getSnore are
                        // filled.
                        mSleepReportData = LitePal.find(SleepReportInfo.class, id, true);
                        // If no row has this id, nothing is shown, and upDateReport still targets
                        // the same id on exit.
                        if (mSleepReportData != null) {
                            getData(mSleepReportData);
                        }
                    }
                }
            }, 10);
        }
        // Line thickness for the SuitLines curve; it does not depend on which data source is
        // loaded.
        mSuitlines.setLineSize(6);
    }

    @Override
    public void initData() {
        // Only attaches listeners; the stored selections are applied later by getData.
        getDreamData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the saved user JSON on every resume and refreshes App.user and App.token from
        // it, so a purchase made in PayActivity takes effect on return.
        String json = new SP().load("sp_user_data", "");
        if (!TextUtils.isEmpty(json)) {
            App.user = new Gson().fromJson(json, UserInfo.class);
            App.token = App.user.getToken();
            // Hides the four upgrade prompts for VIP users. For anyone else they stay visible, and
            // tapping them opens PayActivity through onClick.
            if (App.user.getIsVip() == 1) {
                mLayHanshengCheck.setVisibility(View.GONE);
                mLayZaoyinCheck.setVisibility(View.GONE);
                mLayShuimianCheck.setVisibility(View.GONE);
                mLayMengjingCheck.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取示例数据
     */
    private void getShiliData() {
        // Sample mode writes fixed display text directly and never touches the database or the
        // selection fields.
        mTvDate.setText("2019-01-01");
        mTvSleepStartTime.setText("23:00");
        mTvSleepStopTime.setText("07:00");
        mTvSleepTime.setText("23:00");
        mTvSleepTimeStatus.setText(getResources().getString(R.string.s_sleep_sport_sleep_zhengchang));
        mTvSleepLong.setText("8h");
        mTvSleepLongStatus.setText(getResources().getString(R.string.s_sleep_sport_sleep_zhengchang));
        mTvSleepTotaltime.setText("20min");
        mTvSleepTotaltimeStatus.setText(getResources().getString(R.string.s_sleep_sport_sleep_zhengchang));
        mTvSleepNote.setText("70" + getResources().getString(R.string.s_sleep_zuida_fenbei_dw));
        mTvSleepNoteStatus.setText(getResources().getString(R.string.s_sleep_sport_sleep_zhengchang));
        mTvSleepAge.setText("20");
        mTvSleepPoint.setText("85");
        mTvHsCishu.setText("25");
        mTvHsShichang.setText("30");
        mTvHsFenbei.setText("72");
        mTvHsPinci.setText("15");
        mTvHjZaoyin.setText("5");
        mTvHjFenbei.setText("72");
        // The sample chart uses a hard-coded curve instead of stored state values.
        getChartData();

        // The sample has no recordings, so it shows the empty-recordings panel and hides both the
        // toggle and the two list containers.
        mLayZhanshou.setVisibility(View.GONE);
        mLayDreamVolEmpty.setVisibility(View.VISIBLE);
        mRlDreamVolClose.setVisibility(View.GONE);
        mRlDreamVolOpen.setVisibility(View.GONE);
    }

    /**
     * Copies one stored report into the views, then restores the saved dream type and sleep-state
     * selections.
     */
    private void getData(SleepReportInfo sleepReportData) {
        // A single try covers the whole fill, so an exception at any step leaves every later view
        // at its previous content.
        try {
            // Appending an empty string turns each value into text; a null object would show as
            // the word null.
            mTvDate.setText(sleepReportData.getSleepdate() + "");
            mTvSleepStartTime.setText(sleepReportData.getStarttime() + "");
            mTvSleepStopTime.setText(sleepReportData.getEndtime() + "");
            // Bedtime uses the start time again rather than a separate field.
            mTvSleepTime.setText(sleepReportData.getStarttime() + "");
            mTvSleepTimeStatus.setText(getResources().getString(R.string.s_sleep_sport_sleep_zhengchang));
            mTvSleepLong.setText(sleepReportData.getSleepTotalTime());
            mTvSleepLongStatus.setText(getResources().getString(R.string.s_sleep_sport_sleep_zhengchang));
            mTvSleepTotaltime.setText(sleepReportData.getSleepTime() + "min");
            mTvSleepTotaltimeStatus.setText(getResources().getString(R.string.s_sleep_sport_sleep_zhengchang));
            mTvSleepNote.setText(sleepReportData.getNorse() + getResources().getString(R.string.s_sleep_zuida_fenbei_dw));
            mTvSleepNoteStatus.setText(getResources().getString(R.string.s_sleep_sport_sleep_zhengchang));
            mTvSleepAge.setText(sleepReportData.getAge() + "");
            mTvSleepPoint.setText(sleepReportData.getScore() + "");
            mTvHsCishu.setText(sleepReportData.getSnoreNum() + "");
            mTvHsFenbei.setText(sleepReportData.getSnoreDecibel() + "");
            // An empty snore time or rate keeps whatever text the layout already shows.
            if (!TextUtils.isEmpty(sleepReportData.getSnoreTime())) {
                mTvHsShichang.setText(sleepReportData.getSnoreTime() + "");
            }
            if (!TextUtils.isEmpty(sleepReportData.getSnoreRate())) {
                mTvHsPinci.setText(sleepReportData.getSnoreRate() + "");
            }
            mTvHjZaoyin.setText(sleepReportData.getNoiseNum() + "");
            mTvHjFenbei.setText(sleepReportData.getNoiseDecibel() + "");
            // The curve is fed only when there is at least one state point; otherwise mSuitlines
            // keeps whatever it had.
            mCurveData = sleepReportData.getState();
            if (mCurveData != null && mCurveData.size() > 0) {
                getChartActualData(mCurveData);
            }
            mDreamVolData = sleepReportData.getSnore();
            // Null and empty lists are treated alike, and both show the empty-recordings panel.
            if (mDreamVolData == null || !(mDreamVolData.size() > 0)) {
                mLayZhanshou.setVisibility(View.GONE);
                mLayDreamVolEmpty.setVisibility(View.VISIBLE);
                mRlDreamVolClose.setVisibility(View.GONE);
                mRlDreamVolOpen.setVisibility(View.GONE);
            } else {
                // The header block shows the clip count plus the date and length of the first
                // clip, and its play button plays only that first clip.
                mTvMhMun.setText(mDreamVolData.size() + "");
                mTvMhTime.setText(mDreamVolData.get(0).getDreamDate() + "");
                mTvMhTimeLong.setText(mDreamVolData.get(0).getDreamTime() + "''");
                // The path is captured once, so the listener keeps playing this file even if
                // mDreamVolData is later replaced.
                final String dreamUrl = mDreamVolData.get(0).getDreamUrl();
                mIvMhPlay.setOnClickListener(v -> {
                    try {
                        if (dreamUrl == null) {
                            Log.e("player", "path==null");
                            ToastUtil.showShort(getResources().getString(R.string.s_music_recording_content3));
                            return;
                        }
                        File file = new File(dreamUrl);
                        if (file.exists()) {
                            // isPlay is one field shared by this button and every row in the
                            // recordings list: 1 means idle, 2 means playing. A tap while another
                            // button plays stops that one first and then plays this one, so at
                            // most one MediaPlayer exists at a time.
                            if (isPlay == 2 && mPlayView != mIvMhPlay) {
                                isPlay = 1;
                                mPlayView.setSelected(false);
                                stopPlayer();
                            }
                            if (isPlay == 1) {
                                isPlay = 2;
                                mPlayView = mIvMhPlay;
                                mIvMhPlay.setSelected(true);
                                // 开始播放
                                startPlayer(file);
                            } else if (isPlay == 2) {
                                isPlay = 1;
                                mIvMhPlay.setSelected(false);
                                // 停止播放
                                stopPlayer();
                            }
                        } else {
                            ToastUtil.showShort(getResources().getString(R.string.s_music_recording_content3));
                            Log.e("player", "===文件不存在：" + dreamUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // The full list, including the first clip again, goes to the expandable
                // RecyclerView.
                setDreamVolListAdapter();
            }
            // Each branch checks one button and clears the other five; a value outside 1 to 6
            // leaves the buttons as they were.
            dreamType = sleepReportData.getSnoreDream();
            if (dreamType == 1) {
                mRbDream1.setChecked(true);
                mRbDream2.setChecked(false);
                mRbDream3.setChecked(false);
                mRbDream4.setChecked(false);
                mRbDream5.setChecked(false);
                mRbDream6.setChecked(false);
            } else if (dreamType == 2) {
                mRbDream1.setChecked(false);
                mRbDream2.setChecked(true);
                mRbDream3.setChecked(false);
                mRbDream4.setChecked(false);
                mRbDream5.setChecked(false);
                mRbDream6.setChecked(false);
            } else if (dreamType == 3) {
                mRbDream1.setChecked(false);
                mRbDream2.setChecked(false);
                mRbDream3.setChecked(true);
                mRbDream4.setChecked(false);
                mRbDream5.setChecked(false);
                mRbDream6.setChecked(false);
            } else if (dreamType == 4) {
                mRbDream1.setChecked(false);
                mRbDream2.setChecked(false);
                mRbDream3.setChecked(false);
                mRbDream4.setChecked(true);
                mRbDream5.setChecked(false);
                mRbDream6.setChecked(false);
            } else if (dreamType == 5) {
                mRbDream1.setChecked(false);
                mRbDream2.setChecked(false);
                mRbDream3.setChecked(false);
                mRbDream4.setChecked(false);
                mRbDream5.setChecked(true);
                mRbDream6.setChecked(false);
            } else if (dreamType == 6) {
                mRbDream1.setChecked(false);
                mRbDream2.setChecked(false);
                mRbDream3.setChecked(false);
                mRbDream4.setChecked(false);
                mRbDream5.setChecked(false);
                mRbDream6.setChecked(true);
            }
            // Parses the stored list such as "1,3,". Java's split drops the trailing empty piece,
            // so this yields 1 and 3 and checks boxes 1 and 3.
            sleepType = sleepReportData.getSleepState();
            if (sleepType != null) {
                //表示多选
                String[] sleepTypeArr = sleepType.split(",");
                for (String s : sleepTypeArr) {
                    // A piece that is not a number throws NumberFormatException, which the outer
                    // catch logs; boxes already checked stay checked.
                    int sleepTypeNumber = Integer.parseInt(s);
                    // Numbers other than 1 to 6 match no case and are ignored.
                    switch (sleepTypeNumber) {
                        case 1:
                            mRbSleep1.setChecked(true);
                            break;
                        case 2:
                            mRbSleep2.setChecked(true);
                            break;
                        case 3:
                            mRbSleep3.setChecked(true);
                            break;
                        case 4:
                            mRbSleep4.setChecked(true);
                            break;
                        case 5:
                            mRbSleep5.setChecked(true);
                            break;
                        case 6:
                            mRbSleep6.setChecked(true);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图表
     */
    private void getChartData() {
        // Fixed 25-point sample curve with empty labels, used only in sample mode.
        List<Unit> list = new ArrayList<>();
        list.add(new Unit(80, ""));
        list.add(new Unit(52, ""));
        list.add(new Unit(120, ""));
        list.add(new Unit(46, ""));
        list.add(new Unit(95, ""));
        list.add(new Unit(72, ""));
        list.add(new Unit(55, ""));
        list.add(new Unit(12, ""));
        list.add(new Unit(52, ""));
        list.add(new Unit(30, ""));
        list.add(new Unit(46, ""));
        list.add(new Unit(65, ""));
        list.add(new Unit(72, ""));
        list.add(new Unit(55, ""));
        list.add(new Unit(10, ""));
        list.add(new Unit(52, ""));
        list.add(new Unit(20, ""));
        list.add(new Unit(46, ""));
        list.add(new Unit(95, ""));
        list.add(new Unit(72, ""));
        list.add(new Unit(55, ""));
        list.add(new Unit(26, ""));
        list.add(new Unit(95, ""));
        list.add(new Unit(72, ""));
        list.add(new Unit(55, ""));
        mSuitlines.feed(list);
    }

    /**
     * 图表实际数据
     *
     * @param mCurveData
     */
    private void getChartActualData(List<SleepReportStateInfo> mCurveData) {
        // Each state point's fvalue becomes one Unit with an empty label, in list order, so the
        // curve has exactly as many points as the report has states.
        List<Unit> unitList = new ArrayList<>();
        for (int i = 0; i < mCurveData.size(); i++) {
            unitList.add(new Unit(mCurveData.get(i).getFvalue(), ""));
        }
        mSuitlines.feed(unitList);
    }

    /**
     * 设置梦话类型和睡眠状态的监听
     */
    private void getDreamData() {
        // Keeps dreamType in step with the checked radio button; an id not listed here leaves it
        // unchanged.
        mRgDream.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_dream1:
                    dreamType = 1;
                    break;
                case R.id.rb_dream2:
                    dreamType = 2;
                    break;
                case R.id.rb_dream3:
                    dreamType = 3;
                    break;
                case R.id.rb_dream4:
                    dreamType = 4;
                    break;
                case R.id.rb_dream5:
                    dreamType = 5;
                    break;
                case R.id.rb_dream6:
                    dreamType = 6;
                    break;
            }
        });
        // Each of the six listeners stores its box's new state in the matching flag and then
        // rebuilds sleepType, so sleepType always reflects all six boxes after any change.
        mRbSleep1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isRbSleep1Checked = true;
                    setRepeatDescribe();
                } else {
                    isRbSleep1Checked = false;
                    setRepeatDescribe();
                }
            }
        });
        mRbSleep2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isRbSleep2Checked = true;
                    setRepeatDescribe();
                } else {
                    isRbSleep2Checked = false;
                    setRepeatDescribe();
                }
            }
        });
        mRbSleep3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isRbSleep3Checked = true;
                    setRepeatDescribe();
                } else {
                    isRbSleep3Checked = false;
                    setRepeatDescribe();
                }
            }
        });
        mRbSleep4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isRbSleep4Checked = true;
                    setRepeatDescribe();
                } else {
                    isRbSleep4Checked = false;
                    setRepeatDescribe();
                }
            }
        });
        mRbSleep5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isRbSleep5Checked = true;
                    setRepeatDescribe();
                } else {
                    isRbSleep5Checked = false;
                    setRepeatDescribe();
                }
            }
        });
        mRbSleep6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isRbSleep6Checked = true;
                    setRepeatDescribe();
                } else {
                    isRbSleep6Checked = false;
                    setRepeatDescribe();
                }
            }
        });
    }

    /**
     * 根据勾选生成睡眠状态
     */
    private void setRepeatDescribe() {
        // Non-short-circuit & on the Boolean flags unboxes all six; with every box checked the
        // result is "1,2,3,4,5,6" with no trailing comma.
        if (isRbSleep1Checked & isRbSleep2Checked & isRbSleep3Checked &
                isRbSleep4Checked & isRbSleep5Checked & isRbSleep6Checked) {
            //全部选中
            sleepType = "1,2,3,4,5,6";
        } else if (!isRbSleep1Checked & !isRbSleep2Checked & !isRbSleep3Checked &
                !isRbSleep4Checked & !isRbSleep5Checked & !isRbSleep6Checked) {
            //全部未选中
            sleepType = "";
        } else {
            // Cleared first so each rebuild starts empty instead of adding to the previous result.
            mRepeatStr.setLength(0);
            if (isRbSleep1Checked) {
                mRepeatStr.append("1,");
            }
            if (isRbSleep2Checked) {
                mRepeatStr.append("2,");
            }
            if (isRbSleep3Checked) {
                mRepeatStr.append("3,");
            }
            if (isRbSleep4Checked) {
                mRepeatStr.append("4,");
            }
            if (isRbSleep5Checked) {
                mRepeatStr.append("5,");
            }
            if (isRbSleep6Checked) {
                mRepeatStr.append("6,");
            }
            // The mixed case keeps a trailing comma; for example, boxes 2 and 5 give "2,5,".
            // getData's split still reads this back as 2 and 5.
            sleepType = mRepeatStr.toString();
        }
        Log.e(TAG, "====sleepType:" + sleepType);
    }

    /**
     * @return void
     * @Description：妙算图表
     */
    private void chartData(List<Integer> listPoor) {
        // Each value becomes one Entry whose x is its index, so the values 10, 20 and 30 plot at x
        // 0, 1 and 2.
        List<Entry> dataSource = new ArrayList<>();
        for (int i = 0; i < listPoor.size(); i++) {
            dataSource.add(new Entry(i, listPoor.get(i)));
        }
        //设置不显示边框
        mChart.setDrawBorders(false);
        //设置不可触摸
        mChart.setTouchEnabled(false);
        //设置不可拖动
        mChart.setDragEnabled(false);
        //设置不能缩放
        mChart.setScaleEnabled(false);
        // 每一个LineDataSet代表一条线，这里只有一条线
        LineDataSet lineDataSet = new LineDataSet(dataSource, "");
        lineDataSet.setColor(Color.parseColor("#E7BA74"));
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawCircles(false);
        // Horizontal Bezier mode draws a smoothed curve through the points instead of straight
        // segments, and circles and value labels are off.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setValueTextSize(5f);
        LineData lineData = new LineData(lineDataSet);
        mChart.setNoDataText(getResources().getString(R.string.s_no_data));
        lineData.setDrawValues(false);
        mChart.setData(lineData);
        mChart.invalidate();
        // 设置对X轴的显示
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //底部
        xAxis.setTextColor(Color.parseColor("#ffffff"));
        xAxis.setTextSize(0.12f);
        xAxis.setEnabled(false);

        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(0.1f);
        // Forces one label per 25 points; for example, 100 values give 4 labels and fewer than 25
        // give 0. The X axis is disabled above, so no labels are drawn.
        xAxis.setLabelCount(listPoor.size() / 25, true);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(false);


        // 设置对Y轴的显示
        YAxis yAxis = mChart.getAxisLeft();
        YAxis rightYAxis = mChart.getAxisRight();
        rightYAxis.setEnabled(false);
        yAxis.setEnabled(false);
        yAxis.setDrawGridLines(false);
        yAxis.setGranularity(1.0f);
        // Both Y axes are hidden; the left one still starts at 0, so the line is drawn from a zero
        // baseline.
        yAxis.setAxisMinimum(0f);
        // 对图例的显示
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        //不显示描述
        Description description = new Description();
        description.setEnabled(false);
        mChart.setDescription(description);


        // Sets the data and redraws once more, now with the axis, legend and description settings
        // applied.
        mChart.setData(lineData);
        mChart.invalidate();
    }

    /**
     * 梦话
     */
    private void setDreamVolListAdapter() {
        // Binds each SleepReportSnoreInfo to a row whose play button follows the same isPlay and
        // mPlayView rules as the header button.
        mDreamVolListAdapter = new BaseQuickAdapter<SleepReportSnoreInfo, BaseViewHolder>(R.layout.item_sleep_dream_vol_list, mDreamVolData) {
            @Override
            protected void convert(BaseViewHolder helper, SleepReportSnoreInfo item) {
                LinearLayout mLayMhList = helper.getView(R.id.lay_mh_list);
                TextView mTvMhTime = helper.getView(R.id.tv_mh_time);
                ImageView imgPlay = helper.getView(R.id.iv_mh_play);
                ImageView mIvMhSound = helper.getView(R.id.iv_mh_sound);
                TextView mTvMhTimeLong = helper.getView(R.id.tv_mh_time_long);
                try {
                    mTvMhTime.setText(item.getDreamDate());
                    mTvMhTimeLong.setText(item.getDreamTime() + "''");
                    final String dreamUrl = item.getDreamUrl();
                    // Example: while the header clip plays (isPlay 2, mPlayView is the header),
                    // tapping a row first stops the header and sets isPlay to 1, then the next
                    // branch starts the row's clip. Tapping that row again finds mPlayView equal
                    // to imgPlay and stops it.
                    imgPlay.setOnClickListener(v -> {
                        try {
                            if (dreamUrl == null) {
                                Log.e("player", "path==null");
                                ToastUtil.showShort(getResources().getString(R.string.s_music_recording_content3));
                                return;
                            }
                            File file = new File(dreamUrl);
                            // A missing file only shows a toast and leaves the current playback
                            // untouched.
                            if (file.exists()) {
                                if (isPlay == 2 && mPlayView != imgPlay) {
                                    isPlay = 1;
                                    mPlayView.setSelected(false);
                                    stopPlayer();
                                }
                                if (isPlay == 1) {
                                    isPlay = 2;
                                    mPlayView = imgPlay;
                                    imgPlay.setSelected(true);
                                    //开始播放
                                    startPlayer(file);
                                } else if (isPlay == 2) {
                                    isPlay = 1;
                                    imgPlay.setSelected(false);
                                    //停止播放
                                    stopPlayer();
                                }
                            } else {
                                ToastUtil.showShort(getResources().getString(R.string.s_music_recording_content3));
                                Log.e("player", "===文件不存在：" + dreamUrl);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mRvDreamVolList.setAdapter(mDreamVolListAdapter);
    }

    /**
     * 更新睡眠报告
     */
    private void upDateReport() {
        // A fresh object carrying only the sleep state and dream type is applied to row id, so the
        // display fields loaded earlier are not written back.
        SleepReportInfo update = new SleepReportInfo();
        update.setSleepState(sleepType);
        update.setSnoreDream(dreamType);
        update.update(id);
    }


    @OnClick({R.id.iv_title_left, R.id.lay_zhanshou, R.id.lay_mengjing_check,
            R.id.lay_shuimian_check, R.id.lay_zaoyin_check, R.id.lay_hansheng_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                // Sample reports have no database row, so only typeId 2 saves the selections
                // before closing.
                if (typeId == 2) {
                    upDateReport();
                }
                finish();
                break;
            case R.id.lay_zhanshou:
                // Toggles between the collapsed container and the expanded list. Both branches
                // hide the empty panel, so this toggle is only reached when recordings exist,
                // because the toggle itself is hidden otherwise.
                if (zsType == 1) {
                    zsType = 2;
                    mIvZhanshouImg.setSelected(true);
                    mTvZhanshouText.setText(getResources().getString(R.string.s_sleep_shouqi));
                    mLayDreamVolEmpty.setVisibility(View.GONE);
                    mRlDreamVolClose.setVisibility(View.GONE);
                    mRlDreamVolOpen.setVisibility(View.VISIBLE);
                    return;
                }
                if (zsType == 2) {
                    zsType = 1;
                    mIvZhanshouImg.setSelected(false);
                    mTvZhanshouText.setText(getResources().getString(R.string.s_sleep_zhankai));
                    mLayDreamVolEmpty.setVisibility(View.GONE);
                    mRlDreamVolClose.setVisibility(View.VISIBLE);
                    mRlDreamVolOpen.setVisibility(View.GONE);
                    return;
                }
                break;
            case R.id.lay_shuimian_check:
            case R.id.lay_zaoyin_check:
            case R.id.lay_hansheng_check:
            case R.id.lay_mengjing_check:
                // All four upgrade prompts lead to the same payment screen.
                Intent intent = new Intent(this, PayActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The system back button leaves the way the title's back arrow does, saving the choices.
        onClick(mIvTitleLeft);
    }

    // 开始播放
    public void startPlayer(File file) {
        try {
            // A new player is built for each start. The previous one was already released by
            // stopPlayer, since a start always follows a stop. prepare runs synchronously on the
            // main thread.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setVolume(1.0f, 1.0f);
            // Looping makes a clip repeat until its button is tapped again or another clip starts.
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // A clip that cannot be played leaves no player behind, and its button returns to
            // idle with a toast, so the next tap tries it again.
            Log.i("e", e.toString());
            mediaPlayer.release();
            mediaPlayer = null;
            isPlay = 1;
            mPlayView.setSelected(false);
            ToastUtil.showShort(getResources().getString(R.string.s_music_recording_content4));
        }
    }

    // 停止播放
    public void stopPlayer() {
        // Does nothing when no player exists, so calling it while idle, as onDestroy may do, has
        // no effect.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases any playing clip before the activity goes away, so no player outlives the
        // screen.
        stopPlayer();
        super.onDestroy();
    }
}
