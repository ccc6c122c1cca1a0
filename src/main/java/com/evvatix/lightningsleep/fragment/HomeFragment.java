/*
 * Shows a home screen with a horizontal list of MusicTjInfo rows read from the LitePal database, a
 * tabbed pager of five music category fragments, and a title bar whose right icon opens
 * SetActivity. initView sets up the list layout, pager and tabs and registers the fragment on EB.
 * initData and EB events of type 11 and 301 all call getMusicInfoData, which rereads every stored
 * row and builds a fresh adapter. Each row's badge icon and tap target depend on App.user, its
 * isVip flag and the row's buy and collect codes. The fragment stays registered on EB until
 * onDestroy.
 */
package com.evvatix.lightningsleep.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.evvatix.lightningsleep.App;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseFragment;
import com.evvatix.lightningsleep.bean.db.MusicTjInfo;
import com.evvatix.lightningsleep.ui.MusicActivity;
import com.evvatix.lightningsleep.ui.PayActivity;
import com.evvatix.lightningsleep.ui.SetActivity;
import com.evvatix.lightningsleep.utils.MusicNameUtils;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.evvatix.lightningsleep.view.JudgeNestedScrollView;
import com.evvatix.lightningsleep.view.PersonalViewPager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

public class HomeFragment extends BaseFragment {

    private static final String TAG = "HomeFragment";

    /**
     * HomeFragment_ViewBinding fills these fields from the ids in the annotations; mIvTitleLeft,
     * mLayTitleHome and mSvScroll are bound but not otherwise used in this class.
     */
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.lay_title_home)
    LinearLayout mLayTitleHome;
    @BindView(R.id.rv_tj_list)
    RecyclerView mRvTjList;
    @BindView(R.id.tab_view)
    SmartTabLayout mTabView;
    @BindView(R.id.viewpager_tv)
    PersonalViewPager mVpTv;
    @BindView(R.id.sv_scroll)
    JudgeNestedScrollView mSvScroll;
    /**
     * Rebuilt on each nonempty reload; musicInfoDate is the list it renders, and each query result
     * replaces it.
     */
    private BaseQuickAdapter<MusicTjInfo, BaseViewHolder> mTuijianListAdapter;
    private List<MusicTjInfo> musicInfoDate;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {

        // Registration is what lets onEvent receive EbData posts and is paired with EB.unregister
        // in onDestroy; without it, posts of type 11 or 301 would not refresh the list.
        EB.register(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the MusicTjInfo rows scroll sideways as a single strip.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTjList.setLayoutManager(manager);
        // With nested scrolling off, the strip does not pass scroll events to its scrolling
        // parent. Fixed size tells RecyclerView that adapter changes do not resize the view, and
        // focus is kept off the list.
        mRvTjList.setNestedScrollingEnabled(false);
        mRvTjList.setHasFixedSize(true);
        mRvTjList.setFocusable(false);

        // Titles and fragment classes are added in pairs, so tab order equals add order and the
        // first tab shows MusicClassMxFragment. The child fragment manager keeps these pages as
        // children of this fragment.
        FragmentPagerItems.Creator type = FragmentPagerItems.with(getActivity());
        type.add(getResources().getString(R.string.s_mian_mingxiang), MusicClassMxFragment.class);
        type.add(getResources().getString(R.string.s_mian_ziran), MusicClassZrFragment.class);
        type.add(getResources().getString(R.string.s_mian_yueqi), MusicClassYqFragment.class);
        type.add(getResources().getString(R.string.s_mian_tongyao), MusicClassTyFragment.class);
        type.add(getResources().getString(R.string.s_mian_qingyinyue), MusicClassQyyFragment.class);
        FragmentPagerItemAdapter mTypeAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), type.create());
        mVpTv.setAdapter(mTypeAdapter);
        // SmartTabLayout builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        mTabView.setViewPager(mVpTv);

        mTvTitleText.setText(getResources().getString(R.string.s_mian_shouye));

    }

    @Override
    public void initData() {
        getMusicInfoData();
    }

    /**
     * Only the right title icon is bound to this handler, and it opens SetActivity.
     */
    @OnClick(R.id.iv_title_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no EbData event reaches a fragment being
        // torn down.
        EB.unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onEvent(EbData eb) {
        // Types 11 and 301 both reload; any other type is ignored.
        if (eb.getType() == 11) {
            // 刷新首页着用的所有信息
            getMusicInfoData();
        } else if (eb.getType() == 301) {
            getMusicInfoData();
        }
    }

    /**
     * Reads every MusicTjInfo row on each call. A null or empty result changes nothing, so an
     * adapter built earlier keeps showing its old list; otherwise a new adapter replaces it.
     */
    private void getMusicInfoData() {
        musicInfoDate = LitePal.findAll(MusicTjInfo.class);
        if (musicInfoDate != null && musicInfoDate.size() > 0){
            setTuijianListAdapter();
        }
    }

    private void setTuijianListAdapter() {

        // convert runs for each row bound, and all view lookups use ids in item_tuijian_list.
        mTuijianListAdapter = new BaseQuickAdapter<MusicTjInfo, BaseViewHolder>(R.layout.item_tuijian_list, musicInfoDate) {
            @Override
            protected void convert(BaseViewHolder helper, MusicTjInfo item) {
                LinearLayout lay = helper.getView(R.id.lay_tuijian_list);
                RoundedImageView img = helper.getView(R.id.iv_tuijian_img);
                TextView name = helper.getView(R.id.tv_tuijian_name);
                ImageView xing = helper.getView(R.id.iv_tuijian_xing);
                // Any exception while binding is printed and swallowed. The row then stays partly
                // filled and may have no click listener.
                try {
                    name.setText(MusicNameUtils.getMusicName(item.getMusicId()));
                    RequestOptions myOptions = new RequestOptions()
                            .error(R.drawable.ic_zhanwei);
                    // img1 is loaded for this list; ic_zhanwei shows only if the load fails.
                    Glide.with(getActivity()).load(item.getImg1()).apply(myOptions).into(img);


                    // Badge rule: a VIP user sees only the collect state (1 gives default, 2 gives
                    // select). Everyone else, logged in or not, sees the collect state when buy is
                    // 1 and the vip icon when buy is 2. Example: no user, buy 2 and collect 1
                    // gives ic_home_icon_vip. Codes outside 1 and 2 load nothing into xing.
                    if (App.user != null) {
                        if (App.user.getIsVip() == 1) {
                            if (item.getCollect() == 1) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_default).into(xing);
                            } else if (item.getCollect() == 2) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_select).into(xing);
                            }
                        } else {
                            if (item.getBuy() == 1) {
                                if (item.getCollect() == 1) {
                                    Glide.with(getActivity()).load(R.mipmap.ic_home_icon_default).into(xing);
                                } else if (item.getCollect() == 2) {
                                    Glide.with(getActivity()).load(R.mipmap.ic_home_icon_select).into(xing);
                                }
                            } else if (item.getBuy() == 2) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_vip).into(xing);
                            }
                        }
                    } else {
                        if (item.getBuy() == 1) {
                            if (item.getCollect() == 1) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_default).into(xing);
                            } else if (item.getCollect() == 2) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_select).into(xing);
                            }
                        } else if (item.getBuy() == 2) {
                            Glide.with(getActivity()).load(R.mipmap.ic_home_icon_vip).into(xing);
                        }
                    }


                    // App.user and isVip are read when the row is tapped, not when it was bound,
                    // so a login after binding changes the target without a rebind. VIP users
                    // always go to MusicActivity with the musicId extra. Others go there when buy
                    // is 1 and to PayActivity, with no extras, when buy is 2; other buy values do
                    // nothing.
                    lay.setOnClickListener(view -> {
                        if (App.user != null) {
                            // 有登录
                            if (App.user.getIsVip() == 1) {
                                // 如果是vip  全部可以听
                                Intent intent = new Intent(getActivity(), MusicActivity.class);
                                intent.putExtra("musicId",item.getMusicId());
                                startActivity(intent);
                            } else {
                                if (item.getBuy() == 1) {
                                    Intent intent = new Intent(getActivity(), MusicActivity.class);
                                    intent.putExtra("musicId",item.getMusicId());
                                    startActivity(intent);
                                } else if (item.getBuy() == 2) {
                                    Intent intent = new Intent(getActivity(), PayActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // 未登录
                            if (item.getBuy() == 1) {
                                Intent intent = new Intent(getActivity(), MusicActivity.class);
                                intent.putExtra("musicId",item.getMusicId());
                                startActivity(intent);
                            } else if (item.getBuy() == 2) {
                                Intent intent = new Intent(getActivity(), PayActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Setting a new adapter makes the RecyclerView drop the old adapter's views and rebind
        // from the new list.
        mRvTjList.setAdapter(mTuijianListAdapter);
    }

}
