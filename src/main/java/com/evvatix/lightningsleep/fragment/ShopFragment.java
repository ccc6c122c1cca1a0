/*
 * Sets up a screen whose NoSlideViewPager holds two pages, SleepReportFragment and
 * SleepAnalysisFragment, with a SmartTabLayout linked to it. The title is set to the first page's
 * label. Two title-bar images are dimmed. A click on the right title icon opens SetActivity, and a
 * click on the sleep-start area opens SleepActivity. initData does nothing.
 */
package com.evvatix.lightningsleep.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseFragment;
import com.evvatix.lightningsleep.ui.SetActivity;
import com.evvatix.lightningsleep.ui.SleepActivity;
import com.evvatix.lightningsleep.view.JudgeNestedScrollView;
import com.evvatix.lightningsleep.view.NoSlideViewPager;

public class ShopFragment extends BaseFragment {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.lay_title_home)
    LinearLayout mLayTitleHome;
    @BindView(R.id.iv_quan3)
    ImageView mIvQuan3;
    @BindView(R.id.iv_quan2)
    ImageView mIvQuan2;
    @BindView(R.id.iv_quan1)
    ImageView mIvQuan1;
    @BindView(R.id.iv_sleep_img)
    ImageView mIvSleepImg;
    @BindView(R.id.tv_sleep_start)
    TextView mTvSleepStart;
    @BindView(R.id.lay_sleep_start)
    RelativeLayout mLaySleepStart;
    @BindView(R.id.tab_view)
    SmartTabLayout mTabView;
    @BindView(R.id.sv_scroll)
    JudgeNestedScrollView mSvScroll;
    @BindView(R.id.viewpager_tv)
    NoSlideViewPager mVpTv;

    private static final String TAG = "ShopFragment";

    @Override
    public void initView() {

        // Tab labels come from string resources, and the order of the add calls sets the tab
        // order, with the report page first.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        creator.add(getResources().getString(R.string.s_mian_sleep_baogao), SleepReportFragment.class);
        creator.add(getResources().getString(R.string.s_mian_sleep_fenxi), SleepAnalysisFragment.class);

        // The child fragment manager ties the page fragments to this fragment's lifecycle instead
        // of the activity's.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        mVpTv.setAdapter(adapter);
        // The tab layout is linked after the adapter is set, so it can read the page titles from
        // that adapter.
        mTabView.setViewPager(mVpTv);

        // Shows the first tab's label; nothing in this class changes the title when the page
        // changes.
        mTvTitleText.setText(getResources().getString(R.string.s_mian_sleep_baogao));

        // Sets iv_quan3 to 20% and iv_quan2 to 30% opacity; iv_quan1 keeps the value from its
        // layout.
        mIvQuan3.setAlpha((float) 0.2);
        mIvQuan2.setAlpha((float) 0.3);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_shop;
    }

    /**
     * Only these two ids are wired to onClick; any other id passes through the switch and nothing
     * happens.
     */
    @OnClick({R.id.iv_title_right, R.id.lay_sleep_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                Intent intent = new Intent(getActivity(), SetActivity.class);
                startActivity(intent);
                break;

            case R.id.lay_sleep_start:
                Intent intent1 = new Intent(getActivity(), SleepActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
