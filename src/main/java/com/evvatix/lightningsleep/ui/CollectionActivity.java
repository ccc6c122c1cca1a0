/*
 * Shows a two-tab pager of collected single tracks and collected mixes, with a back arrow that
 * closes the screen. initView builds one SmartTabLayout page per fragment class and links the tabs
 * to the ViewPager. initData then picks the starting page from the launching intent, which needs
 * the adapter from initView to be in place.
 */
package com.evvatix.lightningsleep.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseActivity;
import com.evvatix.lightningsleep.fragment.CollectionDFragment;
import com.evvatix.lightningsleep.fragment.CollectionHFragment;

/**
 * 我的收藏：单曲收藏和混音收藏两个标签页。extra "type" 1（音乐页）先显示单曲，2（混音页）先显示混音。
 */
public class CollectionActivity extends BaseActivity {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.tab_view)
    SmartTabLayout mTabView;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initView() {
        mTvTitleText.setText(getResources().getString(R.string.s_collection_title));

        // Fragments are given as classes, so the adapter creates each page itself; tab order here
        // is page order, with single tracks at index 0.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        creator.add(getResources().getString(R.string.s_collection_dan), CollectionDFragment.class);
        creator.add(getResources().getString(R.string.s_collection_hun), CollectionHFragment.class);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        mViewPager.setAdapter(adapter);
        mTabView.setViewPager(mViewPager);
    }

    @Override
    public void initData() {
        int type = getIntent().getIntExtra("type", 1);
        // Only type 2 opens the mix tab; 1, a missing extra or any other value gives index 0.
        mViewPager.setCurrentItem(type == 2 ? 1 : 0);
    }

    @OnClick(R.id.iv_title_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }
}
