/*
 * Runs the first-launch guide as a three-page pager whose page changes arrive as EventBus events.
 * The activity registers in initView, before the pages are built, and unregisters in onDestroy.
 * onEvent maps type 1 to the second page and type 2 to the third, and ignores every other type.
 */
package com.evvatix.lightningsleep.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.adapter.MainFragmentAdapter;
import com.evvatix.lightningsleep.base.BaseActivity;
import com.evvatix.lightningsleep.fragment.GuideOneFragment;
import com.evvatix.lightningsleep.fragment.GuideThreeFragment;
import com.evvatix.lightningsleep.fragment.GuideTwoFragment;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：三页引导，第一、二页的“下一步”发 EbData(1)/(2) 翻页，第三页自己去登录并关闭本页。
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        EB.register(this);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GuideOneFragment());
        fragments.add(new GuideTwoFragment());
        fragments.add(new GuideThreeFragment());
        // Page order in this list fixes the indices onEvent uses: 0, 1 and 2.
        mViewPager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    public void initData() {
    }

    /**
     * With no thread mode set, EventBus delivers on the posting thread, so events must be posted
     * from the main thread for the pager change to be allowed.
     */
    @Subscribe
    public void onEvent(EbData data) {
        if (data.getType() == 1) {
            mViewPager.setCurrentItem(1);
        } else if (data.getType() == 2) {
            mViewPager.setCurrentItem(2);
        }
    }

    @Override
    protected void onDestroy() {
        EB.unregister(this);
        super.onDestroy();
    }
}
