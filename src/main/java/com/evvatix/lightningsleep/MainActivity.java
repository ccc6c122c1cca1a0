/*
 * Hosts the app's main screen: three pages in a pager, switched by a bottom radio group, plus
 * first-run seeding of built-in music lists and upkeep of the logged-in user. initView builds the
 * pages, wires the tab listener, registers the Bugly upgrade-download listener and asks for
 * permissions. initData schedules an upgrade check and, only when the network is connected, copies
 * the fixed catalogues from Constant into LitePal tables that are still empty. It then restores
 * the user from shared preferences and refreshes them from the server. The user is shared through
 * the static App.user and App.token, which initData, onResume and the server callback all
 * overwrite. The back key needs two presses within 2000 ms to close the app.
 */
package com.evvatix.lightningsleep;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.evvatix.lightningsleep.adapter.MainFragmentAdapter;
import com.evvatix.lightningsleep.base.BaseActivity;
import com.evvatix.lightningsleep.bean.MusicInfo;
import com.evvatix.lightningsleep.bean.db.MusicAllInfo;
import com.evvatix.lightningsleep.bean.db.MusicMxInfo;
import com.evvatix.lightningsleep.bean.db.MusicQyyInfo;
import com.evvatix.lightningsleep.bean.db.MusicSleepInfo;
import com.evvatix.lightningsleep.bean.db.MusicTjInfo;
import com.evvatix.lightningsleep.bean.db.MusicTyInfo;
import com.evvatix.lightningsleep.bean.db.MusicYqInfo;
import com.evvatix.lightningsleep.bean.db.MusicZrInfo;
import com.evvatix.lightningsleep.bean.net.LoginInfo;
import com.evvatix.lightningsleep.bean.net.UserInfo;
import com.evvatix.lightningsleep.content.Constant;
import com.evvatix.lightningsleep.fragment.HomeFragment;
import com.evvatix.lightningsleep.fragment.MusicFragment;
import com.evvatix.lightningsleep.fragment.ShopFragment;
import com.evvatix.lightningsleep.http.HttpApi2;
import com.evvatix.lightningsleep.ui.PayActivity;
import com.evvatix.lightningsleep.utils.NotificationUtils;
import com.evvatix.lightningsleep.utils.PermissionsUtils;
import com.evvatix.lightningsleep.utils.ToastUtil;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.evvatix.lightningsleep.utils.net.NetworkUtils;
import com.evvatix.lightningsleep.utils.sp.SP;
import com.evvatix.lightningsleep.view.SlideViewPager;
import com.evvatix.lightningsleep.view.dialog.CustomizeDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import timber.log.Timber;

/**
 * Activity whose layout comes from getContentViewId; BaseActivity calls initView and initData, and
 * the view fields below are bound from that layout.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * The checked button's id picks the pager page in initListener.
     */
    @BindView(R.id.rg_main)
    RadioGroup mRg;
    /**
     * Holds the three fragments from mFragment through MainFragmentAdapter.
     */
    @BindView(R.id.vp_main_content)
    SlideViewPager mVp;
    @BindView(R.id.rb_item1)
    RadioButton mRb1;
    @BindView(R.id.rb_item2)
    RadioButton mRb2;
    @BindView(R.id.rb_item3)
    RadioButton mRb3;

    /**
     * Page order is the index order used by initListener: 0 is HomeFragment, 1 is ShopFragment, 2
     * is MusicFragment.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Each list is cleared and refilled from Constant on every call to its getMusicXDate method,
     * then used only as the source rows for seeding the matching table; musicAllDate ends up with
     * 31 entries.
     */
    private List<MusicInfo> musicAllDate = new ArrayList<>();
    private List<MusicInfo> musicTJDate = new ArrayList<>();
    private List<MusicInfo> musicZrDate = new ArrayList<>();
    private List<MusicInfo> musicYqDate = new ArrayList<>();
    private List<MusicInfo> musicTyDate = new ArrayList<>();
    private List<MusicInfo> musicQyyDate = new ArrayList<>();
    private List<MusicInfo> musicMxDate = new ArrayList<>();
    private List<MusicInfo> musicSleepDate = new ArrayList<>();


    /**
     * Callback given to PermissionsUtils; both methods are empty, so the screen carries on the
     * same way whether the permissions are granted or denied.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

        }

        @Override
        public void forbitPermissons() {

        }
    };
    /**
     * Time of the last back press that showed the exit toast, in milliseconds; starting at 0 makes
     * the first press always exceed the 2000 ms window.
     */
    private long mExitTime = 0;

    @Override
    public void initView() {
        // The order of these adds must match the radio-button cases in initListener.
        mFragment.add(new HomeFragment());
        mFragment.add(new ShopFragment());
        mFragment.add(new MusicFragment());
        // A limit equal to the page count (3) keeps every page alive, so switching tabs does not
        // recreate fragments.
        mVp.setOffscreenPageLimit(mFragment.size());
        mVp.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), mFragment));

        // Registers the download listener before initData can trigger Beta.checkUpgrade, so
        // progress callbacks have somewhere to go.
        initListener();
        upDateLoad();
        getPermissions(); //动态权限申请
    }

    @Override
    public void initData() {
        // This Handler posts to the thread that creates it, so the check runs on the UI thread 700
        // ms after initData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Beta.strToastYourAreTheLatestVersion = "";//设置没有更新的toast提示为空，这样就不会提示了
                // Any download started by this check reports through the listener registered in
                // upDateLoad.
                Beta.checkUpgrade();
            }
        }, 700L);

        //获取音乐数据
        if (NetworkUtils.isConnected(this)) {
            // Each method skips its database insert when its table already has rows, so calling
            // all eight on every launch inserts only once per table; when offline, nothing is
            // seeded and only the toast is shown.
            getMusicAllDate();
            getMusicTjDate();
            getMusicZrDate();
            getMusicYqDate();
            getMusicTyDate();
            getMusicQyyDate();
            getMusicMxDate();
            getMusicSleepDate();
        } else {
            ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
        }

        //获取用户信息
        String userData = new SP().load("sp_user_data", "");
        // The empty default means no user was saved; the JSON under this key is written by
        // getUserInfo after a successful refresh.
        if (!TextUtils.isEmpty(userData)) {
            // Restores the cached user first, so App.token is usable even if the refresh below
            // fails.
            App.user = new Gson().fromJson(userData, UserInfo.class);
            App.token = App.user.getToken();
            // The user name is the value sent as the "id" parameter of the refresh request.
            if (!TextUtils.isEmpty(App.user.getUserName())) {
                //获取下用户信息
                getUserInfo(App.user.getUserName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so Bugly no longer holds the listener that references
        // this activity.
        Beta.unregisterDownloadListener();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Re-reads the same preference key on every resume, so a user saved while the activity was
        // in the background replaces App.user; unlike initData, it does not call the server.
        super.onResume();
        //获取用户信息
        String userData = new SP().load("sp_user_data", "");
        if (!TextUtils.isEmpty(userData)) {
            App.user = new Gson().fromJson(userData, UserInfo.class);
            App.token = App.user.getToken();
        }

    }

    private void initListener() {
        // i is the id of the newly checked button; ids outside the three cases do nothing.
        mRg.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_item1:
                    mVp.setCurrentItem(0);
                    // Switching to page 0 or 1 posts event code 102 through EB; switching to page
                    // 2 posts nothing.
                    EB.post(new EbData(102));
                    break;
                case R.id.rb_item2:
                    mVp.setCurrentItem(1);
                    EB.post(new EbData(102));
                    break;
                case R.id.rb_item3:
                    mVp.setCurrentItem(2);
                    break;
            }
        });

    }

    /**
     * Builds 11 entries, music25 to music31 and then music8, 11, 13 and 19, in the order they are
     * later inserted.
     */
    private void getMusicTjDate() {
        musicTJDate.clear();
        //添加数据
        musicTJDate.add(new MusicInfo(Constant.music25_id, Constant.music25_name, Constant.music25_url, Constant.music25_img, Constant.music25_img1, Constant.music25_img2, Constant.music25_collect, Constant.music25_buy));
        musicTJDate.add(new MusicInfo(Constant.music26_id, Constant.music26_name, Constant.music26_url, Constant.music26_img, Constant.music26_img1, Constant.music26_img2, Constant.music26_collect, Constant.music26_buy));
        musicTJDate.add(new MusicInfo(Constant.music27_id, Constant.music27_name, Constant.music27_url, Constant.music27_img, Constant.music27_img1, Constant.music27_img2, Constant.music27_collect, Constant.music27_buy));
        musicTJDate.add(new MusicInfo(Constant.music28_id, Constant.music28_name, Constant.music28_url, Constant.music28_img, Constant.music28_img1, Constant.music28_img2, Constant.music28_collect, Constant.music28_buy));
        musicTJDate.add(new MusicInfo(Constant.music29_id, Constant.music29_name, Constant.music29_url, Constant.music29_img, Constant.music29_img1, Constant.music29_img2, Constant.music29_collect, Constant.music29_buy));
        musicTJDate.add(new MusicInfo(Constant.music30_id, Constant.music30_name, Constant.music30_url, Constant.music30_img, Constant.music30_img1, Constant.music30_img2, Constant.music30_collect, Constant.music30_buy));
        musicTJDate.add(new MusicInfo(Constant.music31_id, Constant.music31_name, Constant.music31_url, Constant.music31_img, Constant.music31_img1, Constant.music31_img2, Constant.music31_collect, Constant.music31_buy));
        musicTJDate.add(new MusicInfo(Constant.music8_id, Constant.music8_name, Constant.music8_url, Constant.music8_img, Constant.music8_img1, Constant.music8_img2, Constant.music8_collect, Constant.music8_buy));
        musicTJDate.add(new MusicInfo(Constant.music11_id, Constant.music11_name, Constant.music11_url, Constant.music11_img, Constant.music11_img1, Constant.music11_img2, Constant.music11_collect, Constant.music11_buy));
        musicTJDate.add(new MusicInfo(Constant.music13_id, Constant.music13_name, Constant.music13_url, Constant.music13_img, Constant.music13_img1, Constant.music13_img2, Constant.music13_collect, Constant.music13_buy));
        musicTJDate.add(new MusicInfo(Constant.music19_id, Constant.music19_name, Constant.music19_url, Constant.music19_img, Constant.music19_img1, Constant.music19_img2, Constant.music19_collect, Constant.music19_buy));

        //存入数据到数据库
        if (LitePal.findAll(MusicTjInfo.class).size() <= 0) {
            // Seeds only when the table is empty (findAll loads every row just to count them);
            // after that, rows are never updated, so edits to Constant values reach only installs
            // whose table is still empty.
            for (MusicInfo info : musicTJDate) {
                MusicTjInfo infoData = new MusicTjInfo();
                infoData.setMusicId(info.getMusicId());
                infoData.setName(info.getName());
                infoData.setUrl(info.getUrl());
                infoData.setImg(info.getImg());
                infoData.setImg1(info.getImg1());
                infoData.setImg2(info.getImg2());
                infoData.setCollect(info.getCollect());
                infoData.setBuy(info.getBuy());
                // Each save inserts one row, so a first run adds 11 rows here.
                infoData.save();
            }
        }
    }


    /**
     * Four entries (music5, 12, 15, 18), stored in the MusicZrInfo table with the same
     * insert-if-empty rule as getMusicTjDate.
     */
    private void getMusicZrDate() {
        musicZrDate.clear();
        //添加数据
        musicZrDate.add(new MusicInfo(Constant.music5_id, Constant.music5_name, Constant.music5_url, Constant.music5_img, Constant.music5_img1, Constant.music5_img2, Constant.music5_collect, Constant.music5_buy));
        musicZrDate.add(new MusicInfo(Constant.music12_id, Constant.music12_name, Constant.music12_url, Constant.music12_img, Constant.music12_img1, Constant.music12_img2, Constant.music12_collect, Constant.music12_buy));
        musicZrDate.add(new MusicInfo(Constant.music15_id, Constant.music15_name, Constant.music15_url, Constant.music15_img, Constant.music15_img1, Constant.music15_img2, Constant.music15_collect, Constant.music15_buy));
        musicZrDate.add(new MusicInfo(Constant.music18_id, Constant.music18_name, Constant.music18_url, Constant.music18_img, Constant.music18_img1, Constant.music18_img2, Constant.music18_collect, Constant.music18_buy));

        //存入数据到数据库
        if (LitePal.findAll(MusicZrInfo.class).size() <= 0) {
            // Field-by-field copy from MusicInfo into the table entity; a new column in MusicInfo
            // has to be copied here too, or it stays unset in the database.
            for (MusicInfo info : musicZrDate) {
                MusicZrInfo infoData = new MusicZrInfo();
                infoData.setMusicId(info.getMusicId());
                infoData.setName(info.getName());
                infoData.setUrl(info.getUrl());
                infoData.setImg(info.getImg());
                infoData.setImg1(info.getImg1());
                infoData.setImg2(info.getImg2());
                infoData.setCollect(info.getCollect());
                infoData.setBuy(info.getBuy());
                infoData.save();
            }
        }
    }


    /**
     * Four entries (music1, 4, 6, 7), seeded into the MusicYqInfo table only when that table is
     * empty.
     */
    private void getMusicYqDate() {
        musicYqDate.clear();
        //添加数据
        musicYqDate.add(new MusicInfo(Constant.music1_id, Constant.music1_name, Constant.music1_url, Constant.music1_img, Constant.music1_img1, Constant.music1_img2, Constant.music1_collect, Constant.music1_buy));
        musicYqDate.add(new MusicInfo(Constant.music4_id, Constant.music4_name, Constant.music4_url, Constant.music4_img, Constant.music4_img1, Constant.music4_img2, Constant.music4_collect, Constant.music4_buy));
        musicYqDate.add(new MusicInfo(Constant.music6_id, Constant.music6_name, Constant.music6_url, Constant.music6_img, Constant.music6_img1, Constant.music6_img2, Constant.music6_collect, Constant.music6_buy));
        musicYqDate.add(new MusicInfo(Constant.music7_id, Constant.music7_name, Constant.music7_url, Constant.music7_img, Constant.music7_img1, Constant.music7_img2, Constant.music7_collect, Constant.music7_buy));

        //存入数据到数据库
        if (LitePal.findAll(MusicYqInfo.class).size() <= 0) {
            for (MusicInfo info : musicYqDate) {
                MusicYqInfo infoData = new MusicYqInfo();
                infoData.setMusicId(info.getMusicId());
                infoData.setName(info.getName());
                infoData.setUrl(info.getUrl());
                infoData.setImg(info.getImg());
                infoData.setImg1(info.getImg1());
                infoData.setImg2(info.getImg2());
                infoData.setCollect(info.getCollect());
                infoData.setBuy(info.getBuy());
                infoData.save();
            }
        }
    }


    /**
     * Four entries (music2, 3, 10, 14), seeded into the MusicTyInfo table only when that table is
     * empty.
     */
    private void getMusicTyDate() {
        musicTyDate.clear();
        //添加数据
        musicTyDate.add(new MusicInfo(Constant.music2_id, Constant.music2_name, Constant.music2_url, Constant.music2_img, Constant.music2_img1, Constant.music2_img2, Constant.music2_collect, Constant.music2_buy));
        musicTyDate.add(new MusicInfo(Constant.music3_id, Constant.music3_name, Constant.music3_url, Constant.music3_img, Constant.music3_img1, Constant.music3_img2, Constant.music3_collect, Constant.music3_buy));
        musicTyDate.add(new MusicInfo(Constant.music10_id, Constant.music10_name, Constant.music10_url, Constant.music10_img, Constant.music10_img1, Constant.music10_img2, Constant.music10_collect, Constant.music10_buy));
        musicTyDate.add(new MusicInfo(Constant.music14_id, Constant.music14_name, Constant.music14_url, Constant.music14_img, Constant.music14_img1, Constant.music14_img2, Constant.music14_collect, Constant.music14_buy));

        //存入数据到数据库
        if (LitePal.findAll(MusicTyInfo.class).size() <= 0) {
            for (MusicInfo info : musicTyDate) {
                MusicTyInfo infoData = new MusicTyInfo();
                infoData.setMusicId(info.getMusicId());
                infoData.setName(info.getName());
                infoData.setUrl(info.getUrl());
                infoData.setImg(info.getImg());
                infoData.setImg1(info.getImg1());
                infoData.setImg2(info.getImg2());
                infoData.setCollect(info.getCollect());
                infoData.setBuy(info.getBuy());
                infoData.save();
            }
        }
    }


    /**
     * Four entries, music9, 16, 21 and then 20; insertion order follows this list, not the
     * numbers.
     */
    private void getMusicQyyDate() {
        musicQyyDate.clear();
        //添加数据
        musicQyyDate.add(new MusicInfo(Constant.music9_id, Constant.music9_name, Constant.music9_url, Constant.music9_img, Constant.music9_img1, Constant.music9_img2, Constant.music9_collect, Constant.music9_buy));
        musicQyyDate.add(new MusicInfo(Constant.music16_id, Constant.music16_name, Constant.music16_url, Constant.music16_img, Constant.music16_img1, Constant.music16_img2, Constant.music16_collect, Constant.music16_buy));
        musicQyyDate.add(new MusicInfo(Constant.music21_id, Constant.music21_name, Constant.music21_url, Constant.music21_img, Constant.music21_img1, Constant.music21_img2, Constant.music21_collect, Constant.music21_buy));
        musicQyyDate.add(new MusicInfo(Constant.music20_id, Constant.music20_name, Constant.music20_url, Constant.music20_img, Constant.music20_img1, Constant.music20_img2, Constant.music20_collect, Constant.music20_buy));

        //存入数据到数据库
        if (LitePal.findAll(MusicQyyInfo.class).size() <= 0) {
            for (MusicInfo info : musicQyyDate) {
                MusicQyyInfo infoData = new MusicQyyInfo();
                infoData.setMusicId(info.getMusicId());
                infoData.setName(info.getName());
                infoData.setUrl(info.getUrl());
                infoData.setImg(info.getImg());
                infoData.setImg1(info.getImg1());
                infoData.setImg2(info.getImg2());
                infoData.setCollect(info.getCollect());
                infoData.setBuy(info.getBuy());
                infoData.save();
            }
        }
    }


    /**
     * Four entries in the order music24, 22, 17, 23; getMusicSleepDate builds the same four in the
     * same order.
     */
    private void getMusicMxDate() {
        musicMxDate.clear();
        //添加数据
        musicMxDate.add(new MusicInfo(Constant.music24_id, Constant.music24_name, Constant.music24_url, Constant.music24_img, Constant.music24_img1, Constant.music24_img2, Constant.music24_collect, Constant.music24_buy));
        musicMxDate.add(new MusicInfo(Constant.music22_id, Constant.music22_name, Constant.music22_url, Constant.music22_img, Constant.music22_img1, Constant.music22_img2, Constant.music22_collect, Constant.music22_buy));
        musicMxDate.add(new MusicInfo(Constant.music17_id, Constant.music17_name, Constant.music17_url, Constant.music17_img, Constant.music17_img1, Constant.music17_img2, Constant.music17_collect, Constant.music17_buy));
        musicMxDate.add(new MusicInfo(Constant.music23_id, Constant.music23_name, Constant.music23_url, Constant.music23_img, Constant.music23_img1, Constant.music23_img2, Constant.music23_collect, Constant.music23_buy));

        //存入数据到数据库
        if (LitePal.findAll(MusicMxInfo.class).size() <= 0) {
            for (MusicInfo info : musicMxDate) {
                MusicMxInfo infoData = new MusicMxInfo();
                infoData.setMusicId(info.getMusicId());
                infoData.setName(info.getName());
                infoData.setUrl(info.getUrl());
                infoData.setImg(info.getImg());
                infoData.setImg1(info.getImg1());
                infoData.setImg2(info.getImg2());
                infoData.setCollect(info.getCollect());
                infoData.setBuy(info.getBuy());
                infoData.save();
            }
        }
    }


    /**
     * Concatenates the entries of the Tj, Zr, Yq, Ty, Qyy and Mx lists in that order: 11 + 4 × 5 =
     * 31 entries, each appearing once; the sleep list repeats the Mx entries, so it adds nothing
     * here.
     */
    private void getMusicAllDate() {
        musicAllDate.clear();
        //添加数据
        musicAllDate.add(new MusicInfo(Constant.music25_id, Constant.music25_name, Constant.music25_url, Constant.music25_img, Constant.music25_img1, Constant.music25_img2, Constant.music25_collect, Constant.music25_buy));
        musicAllDate.add(new MusicInfo(Constant.music26_id, Constant.music26_name, Constant.music26_url, Constant.music26_img, Constant.music26_img1, Constant.music26_img2, Constant.music26_collect, Constant.music26_buy));
        musicAllDate.add(new MusicInfo(Constant.music27_id, Constant.music27_name, Constant.music27_url, Constant.music27_img, Constant.music27_img1, Constant.music27_img2, Constant.music27_collect, Constant.music27_buy));
        musicAllDate.add(new MusicInfo(Constant.music28_id, Constant.music28_name, Constant.music28_url, Constant.music28_img, Constant.music28_img1, Constant.music28_img2, Constant.music28_collect, Constant.music28_buy));
        musicAllDate.add(new MusicInfo(Constant.music29_id, Constant.music29_name, Constant.music29_url, Constant.music29_img, Constant.music29_img1, Constant.music29_img2, Constant.music29_collect, Constant.music29_buy));
        musicAllDate.add(new MusicInfo(Constant.music30_id, Constant.music30_name, Constant.music30_url, Constant.music30_img, Constant.music30_img1, Constant.music30_img2, Constant.music30_collect, Constant.music30_buy));
        musicAllDate.add(new MusicInfo(Constant.music31_id, Constant.music31_name, Constant.music31_url, Constant.music31_img, Constant.music31_img1, Constant.music31_img2, Constant.music31_collect, Constant.music31_buy));
        musicAllDate.add(new MusicInfo(Constant.music8_id, Constant.music8_name, Constant.music8_url, Constant.music8_img, Constant.music8_img1, Constant.music8_img2, Constant.music8_collect, Constant.music8_buy));
        musicAllDate.add(new MusicInfo(Constant.music11_id, Constant.music11_name, Constant.music11_url, Constant.music11_img, Constant.music11_img1, Constant.music11_img2, Constant.music11_collect, Constant.music11_buy));
        musicAllDate.add(new MusicInfo(Constant.music13_id, Constant.music13_name, Constant.music13_url, Constant.music13_img, Constant.music13_img1, Constant.music13_img2, Constant.music13_collect, Constant.music13_buy));
        musicAllDate.add(new MusicInfo(Constant.music19_id, Constant.music19_name, Constant.music19_url, Constant.music19_img, Constant.music19_img1, Constant.music19_img2, Constant.music19_collect, Constant.music19_buy));
        musicAllDate.add(new MusicInfo(Constant.music5_id, Constant.music5_name, Constant.music5_url, Constant.music5_img, Constant.music5_img1, Constant.music5_img2, Constant.music5_collect, Constant.music5_buy));
        musicAllDate.add(new MusicInfo(Constant.music12_id, Constant.music12_name, Constant.music12_url, Constant.music12_img, Constant.music12_img1, Constant.music12_img2, Constant.music12_collect, Constant.music12_buy));
        musicAllDate.add(new MusicInfo(Constant.music15_id, Constant.music15_name, Constant.music15_url, Constant.music15_img, Constant.music15_img1, Constant.music15_img2, Constant.music15_collect, Constant.music15_buy));
        musicAllDate.add(new MusicInfo(Constant.music18_id, Constant.music18_name, Constant.music18_url, Constant.music18_img, Constant.music18_img1, Constant.music18_img2, Constant.music18_collect, Constant.music18_buy));
        musicAllDate.add(new MusicInfo(Constant.music1_id, Constant.music1_name, Constant.music1_url, Constant.music1_img, Constant.music1_img1, Constant.music1_img2, Constant.music1_collect, Constant.music1_buy));
        musicAllDate.add(new MusicInfo(Constant.music4_id, Constant.music4_name, Constant.music4_url, Constant.music4_img, Constant.music4_img1, Constant.music4_img2, Constant.music4_collect, Constant.music4_buy));
        musicAllDate.add(new MusicInfo(Constant.music6_id, Constant.music6_name, Constant.music6_url, Constant.music6_img, Constant.music6_img1, Constant.music6_img2, Constant.music6_collect, Constant.music6_buy));
        musicAllDate.add(new MusicInfo(Constant.music7_id, Constant.music7_name, Constant.music7_url, Constant.music7_img, Constant.music7_img1, Constant.music7_img2, Constant.music7_collect, Constant.music7_buy));
        musicAllDate.add(new MusicInfo(Constant.music2_id, Constant.music2_name, Constant.music2_url, Constant.music2_img, Constant.music2_img1, Constant.music2_img2, Constant.music2_collect, Constant.music2_buy));
        musicAllDate.add(new MusicInfo(Constant.music3_id, Constant.music3_name, Constant.music3_url, Constant.music3_img, Constant.music3_img1, Constant.music3_img2, Constant.music3_collect, Constant.music3_buy));
        musicAllDate.add(new MusicInfo(Constant.music10_id, Constant.music10_name, Constant.music10_url, Constant.music10_img, Constant.music10_img1, Constant.music10_img2, Constant.music10_collect, Constant.music10_buy));
        musicAllDate.add(new MusicInfo(Constant.music14_id, Constant.music14_name, Constant.music14_url, Constant.music14_img, Constant.music14_img1, Constant.music14_img2, Constant.music14_collect, Constant.music14_buy));
        musicAllDate.add(new MusicInfo(Constant.music9_id, Constant.music9_name, Constant.music9_url, Constant.music9_img, Constant.music9_img1, Constant.music9_img2, Constant.music9_collect, Constant.music9_buy));
        musicAllDate.add(new MusicInfo(Constant.music16_id, Constant.music16_name, Constant.music16_url, Constant.music16_img, Constant.music16_img1, Constant.music16_img2, Constant.music16_collect, Constant.music16_buy));
        musicAllDate.add(new MusicInfo(Constant.music21_id, Constant.music21_name, Constant.music21_url, Constant.music21_img, Constant.music21_img1, Constant.music21_img2, Constant.music21_collect, Constant.music21_buy));
        musicAllDate.add(new MusicInfo(Constant.music20_id, Constant.music20_name, Constant.music20_url, Constant.music20_img, Constant.music20_img1, Constant.music20_img2, Constant.music20_collect, Constant.music20_buy));
        musicAllDate.add(new MusicInfo(Constant.music24_id, Constant.music24_name, Constant.music24_url, Constant.music24_img, Constant.music24_img1, Constant.music24_img2, Constant.music24_collect, Constant.music24_buy));
        musicAllDate.add(new MusicInfo(Constant.music22_id, Constant.music22_name, Constant.music22_url, Constant.music22_img, Constant.music22_img1, Constant.music22_img2, Constant.music22_collect, Constant.music22_buy));
        musicAllDate.add(new MusicInfo(Constant.music17_id, Constant.music17_name, Constant.music17_url, Constant.music17_img, Constant.music17_img1, Constant.music17_img2, Constant.music17_collect, Constant.music17_buy));
        musicAllDate.add(new MusicInfo(Constant.music23_id, Constant.music23_name, Constant.music23_url, Constant.music23_img, Constant.music23_img1, Constant.music23_img2, Constant.music23_collect, Constant.music23_buy));

        //存入数据到数据库
        if (LitePal.findAll(MusicAllInfo.class).size() <= 0) {
            // Seeded independently of the per-category tables, so a track exists once in
            // MusicAllInfo and once in its own category table.
            for (MusicInfo info : musicAllDate) {
                MusicAllInfo infoData = new MusicAllInfo();
                infoData.setMusicId(info.getMusicId());
                infoData.setName(info.getName());
                infoData.setUrl(info.getUrl());
                infoData.setImg(info.getImg());
                infoData.setImg1(info.getImg1());
                infoData.setImg2(info.getImg2());
                infoData.setCollect(info.getCollect());
                infoData.setBuy(info.getBuy());
                infoData.save();
            }
        }
    }


    /**
     * Same four entries as getMusicMxDate, written to the separate MusicSleepInfo table, so the
     * two tables start identical but are stored apart.
     */
    private void getMusicSleepDate() {
        musicSleepDate.clear();
        //添加数据
        musicSleepDate.add(new MusicInfo(Constant.music24_id, Constant.music24_name, Constant.music24_url, Constant.music24_img, Constant.music24_img1, Constant.music24_img2, Constant.music24_collect, Constant.music24_buy));
        musicSleepDate.add(new MusicInfo(Constant.music22_id, Constant.music22_name, Constant.music22_url, Constant.music22_img, Constant.music22_img1, Constant.music22_img2, Constant.music22_collect, Constant.music22_buy));
        musicSleepDate.add(new MusicInfo(Constant.music17_id, Constant.music17_name, Constant.music17_url, Constant.music17_img, Constant.music17_img1, Constant.music17_img2, Constant.music17_collect, Constant.music17_buy));
        musicSleepDate.add(new MusicInfo(Constant.music23_id, Constant.music23_name, Constant.music23_url, Constant.music23_img, Constant.music23_img1, Constant.music23_img2, Constant.music23_collect, Constant.music23_buy));

        //存入数据到数据库
        if (LitePal.findAll(MusicSleepInfo.class).size() <= 0) {
            for (MusicInfo info : musicSleepDate) {
                MusicSleepInfo infoData = new MusicSleepInfo();
                infoData.setMusicId(info.getMusicId());
                infoData.setName(info.getName());
                infoData.setUrl(info.getUrl());
                infoData.setImg(info.getImg());
                infoData.setImg1(info.getImg1());
                infoData.setImg2(info.getImg2());
                infoData.setCollect(info.getCollect());
                infoData.setBuy(info.getBuy());
                infoData.save();
            }
        }
    }


    @Override
    protected int getContentViewId() {
        // Layout from which the BindView fields are filled.
        return R.layout.activity_main;
    }

    //获取用户信息
    private void getUserInfo(String userName) {
        // The server expects the user name under the key "id".
        Map<String, String> map = new HashMap<>();
        map.put("id", userName);
        // The request runs on the IO scheduler, and results return on the main thread, which the
        // dialog shown from onNext needs.
        HttpApi2.getApiService(1).getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginInfo>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests unbounded demand so every item the Flowable emits is delivered
                        // without further request calls.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        Log.e(TAG, "===userInfo:" + loginInfo.toString());
                        // Only code 1 counts as success; any other code leaves the cached user
                        // from preferences in place.
                        if (loginInfo.getCode() == 1) {
                            //保存用户信息
                            App.user = loginInfo.getData();
                            App.token = App.user.getToken();
                            // Saving here makes the refreshed user what initData and onResume
                            // restore from now on.
                            new SP().save("sp_user_data", new Gson().toJson(loginInfo.getData()));
                            //是会员且剩余天数小于4天时，显示提醒有效期的dialog
                            if (App.user.getIsVip()==1&&App.user.getRemainder()<4){
                                // For example, with isVip 1 and remainder 3 the dialog shows; with
                                // remainder 4, or with isVip 0, it does not.
                                getRemideDialog(App.user.getRemainder());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed refresh is only logged; App.user stays as restored from
                        // preferences.
                        Log.e(TAG, "===pay_error:" + t.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void getRemideDialog(int day){
        // Views are looked up inside the show listener, so the lookups run after showDialog has
        // been given its layout; the listener's own dialog argument is ignored in favour of the
        // captured dialog.
        CustomizeDialog dialog = new CustomizeDialog(this, R.style.DialogUtilStyle);
        dialog.setOnShowListener(dialogInterface -> {
            TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
            TextView tv_content1 = (TextView) dialog.findViewById(R.id.tv_content1);
            TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
            // The message is content1 + day + content2, so day 3 gives the first string, then "3",
            // then the second string.
            tv_content.setText(getResources().getString(R.string.s_vip_content1)+day+getResources().getString(R.string.s_vip_content2));
            tv_content1.setText(getResources().getString(R.string.s_vip_content3));
            tv_cancel.setOnClickListener(view -> dialog.dismiss());
            // Confirm opens PayActivity and then closes the dialog; cancel only closes it.
            tv_confirm.setOnClickListener(view -> {
                startActivity(new Intent(MainActivity.this, PayActivity.class));
                dialog.dismiss();
            });
        });
        dialog.showDialog(R.layout.dialog_content_three);
    }

    /*************************************更新升级************************************************/
    //更新升级
    private void upDateLoad() {
        // Registered once from initView and removed in onDestroy; all three callbacks post through
        // NotificationUtils with the same "2" argument.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                Timber.tag("SLEEP").e("onReceive");
                // Multiplying by 100 before dividing keeps integer precision: 2,500,000 of
                // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25; dividing first would give
                // 0 until the download finished.
                int a = (int) ((downloadTask.getSavedLength() * 100) / downloadTask.getTotalLength());
                // A null PendingIntent means the progress notification carries no tap action.
                NotificationUtils.notificationMsg(MainActivity.this, "2", getResources().getString(R.string.app_name),
                        getResources().getString(R.string.s_version_download) + a + "%",
                        null);
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                Timber.tag("SLEEP").e("onCompleted:" + downloadTask.getSaveFile());
                // Wraps the install intent so tapping the completion notification opens the
                // package installer for the saved file.
                PendingIntent pi = PendingIntent.getActivity(MainActivity.this, 0, getInstallIntent(downloadTask.getSaveFile()), 0);
                NotificationUtils.notificationMsg(MainActivity.this, "2", getResources().getString(R.string.app_name),
                        getResources().getString(R.string.s_version_download_success),
                        pi);
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                Timber.tag("SLEEP").e("onFailed" + s);
                // The failure code and message are only logged; the notification shows a fixed
                // failure string.
                NotificationUtils.notificationMsg(MainActivity.this, "2", getResources().getString(R.string.app_name),
                        getResources().getString(R.string.s_version_download_failure),
                        null);
            }
        });
    }

    /**
     * Builds an ACTION_VIEW intent for the package-archive MIME type that opens the installer on
     * the given file.
     */
    private Intent getInstallIntent(File f) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.evvatix.lightningsleep.fileProvider", f);
            // 给目标应用一个临时授权
            intent = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces every flag, so the read grant has to be added after it with
            // addFlags, or it would be wiped.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the installer read the content Uri temporarily without holding storage
            // permission itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Below Android 7.0 a plain file Uri is accepted; NEW_TASK is set in both branches
            // because the intent is launched from a notification rather than from an activity's
            // task.
            intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 权限申请
     */
    private void getPermissions() {
        // Storage and microphone permissions are requested together when the main screen starts.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // PermissionsUtils decides which ones still need asking and reports through
        // permissionsResult.
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so PermissionsUtils can match it to its own request and call
        // permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(MainActivity.this, requestCode, permissions, grantResults);
    }

    //点击两次退出程序
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // Only the key-down of the back key is handled; every other key goes to the default
        // handling.
        if ((KeyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: after a toast at time t, a press at t + 1500 gives 1500, which is not over
            // 2000, so the app exits; a press at t + 2500 shows the toast again and restarts the
            // window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.showShort(getResources().getString(R.string.s_btn_exit));
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                // After finish, System.exit(0) also ends the process, so static state such as
                // App.user does not outlive the exit.
                System.exit(0);
            }

            // Returning true consumes the back press, so the default back action (finishing the
            // activity) never runs on the first press.
            return true;
        }
        return super.onKeyDown(KeyCode, event);
    }
}
