/*
 * Shows every MusicZrInfo row stored by LitePal as a two-column grid. The list is loaded in
 * initData and loaded again whenever an EbData event of type 12 or 301 arrives on the event bus.
 * Each load reads the whole table and, if the result is not empty, builds a new adapter over it.
 * Each cell shows the name from MusicNameUtils, the cover from getImg2 and a badge picked from
 * App.user, its VIP flag and the item's buy and collect values. A tap uses the same rules to open
 * either MusicActivity with the musicId or PayActivity.
 */
package com.evvatix.lightningsleep.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatix.lightningsleep.App;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseFragment;
import com.evvatix.lightningsleep.bean.db.MusicZrInfo;
import com.evvatix.lightningsleep.ui.MusicActivity;
import com.evvatix.lightningsleep.ui.PayActivity;
import com.evvatix.lightningsleep.utils.MusicNameUtils;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

/**
 * @description 音乐分类
 */

public class MusicClassZrFragment extends BaseFragment {

    /**
     * Assigned by MusicClassZrFragment_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.rv_music_list)
    RecyclerView mRvMusicList;

    private static final String TAG = "MusicClassZrFragment";
    /**
     * Last result read from the database; the adapter built in setMusicListAdapter takes this same
     * list object as its data.
     */
    private List<MusicZrInfo> musicDate;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_music_zr_class;
    }

    @Override
    public void initView() {
        // Subscribes onEvent to the bus; the matching unregister is in onDestroy, so reload events
        // are received until the fragment is destroyed.
        EB.register(this);
        // Two cells per row.
        mRvMusicList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvMusicList.setNestedScrollingEnabled(false);
        mRvMusicList.setHasFixedSize(true);
        mRvMusicList.setFocusable(false);
        mRvMusicList.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        getMusicData();
    }

    @Override
    public void onDestroy() {
        EB.unregister(this);
        super.onDestroy();
    }

    /**
     * Every EbData posted on the bus arrives here on the posting thread, the EventBus default;
     * only types 12 and 301 trigger a reload, and other types are ignored.
     */
    @Subscribe
    public void onEvent(EbData data) {
        if (data.getType() == 12) {
            getMusicData();
        } else if (data.getType() == 301) {
            getMusicData();
        }
    }


    /**
     * Reads all MusicZrInfo rows and rebinds the grid. A null or empty result skips the rebind, so
     * any list shown before stays on screen.
     */
    private void getMusicData() {

        musicDate = LitePal.findAll(MusicZrInfo.class);
        if (musicDate != null && musicDate.size() > 0) {
            setMusicListAdapter();
        }
    }

    /**
     * The adapter most recently set on the list; it is replaced on every reload.
     */
    private BaseQuickAdapter<MusicZrInfo, BaseViewHolder> mVideoListAdapter;

    private void setMusicListAdapter() {

        // A new adapter is created on each reload instead of refreshing the old one's data.
        mRvMusicList.setAdapter(mVideoListAdapter = new BaseQuickAdapter<MusicZrInfo, BaseViewHolder>(R.layout.item_music_class_list, musicDate) {
            @Override
            protected void convert(BaseViewHolder helper, MusicZrInfo item) {

                LinearLayout mLayMusic = helper.getView(R.id.lay_music_class_list);
                ImageView mIvMusicImg = helper.getView(R.id.iv_music_img);
                TextView mTvMusicName = helper.getView(R.id.tv_music_name);
                ImageView mIvZhong = helper.getView(R.id.iv_music_xing);

                // Any exception while binding a cell is printed and swallowed, so that cell keeps
                // whatever was set before the failing step.
                try {
                    mTvMusicName.setText(MusicNameUtils.getMusicName(item.getMusicId()));
                    // ic_zhanwei is shown when the cover image fails to load.
                    RequestOptions requestOptions = new RequestOptions().error(R.drawable.ic_zhanwei);
                    Glide.with(getActivity()).load(item.getImg2())
                            .apply(requestOptions)
                            .into(mIvMusicImg);

                    // A VIP user (getIsVip() == 1) gets the collect badge: default for collect 1,
                    // selected for collect 2. A non-VIP user gets that same collect badge when buy
                    // is 1 and the VIP badge when buy is 2. Values other than 1 or 2 load no
                    // badge.
                    if (App.user != null) {
                        if (App.user.getIsVip() == 1) {
                            if (item.getCollect() == 1) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_default).into(mIvZhong);
                            } else if (item.getCollect() == 2) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_select).into(mIvZhong);
                            }

                        } else {

                            // Example: a non-VIP user with an item of buy 2 and collect 1 gets
                            // ic_home_icon_vip; the collect value is not looked at.
                            if (item.getBuy() == 1) {
                                if (item.getCollect() == 1) {
                                    Glide.with(getActivity()).load(R.mipmap.ic_home_icon_default).into(mIvZhong);
                                } else if (item.getCollect() == 2) {
                                    Glide.with(getActivity()).load(R.mipmap.ic_home_icon_select).into(mIvZhong);
                                }

                            } else if (item.getBuy() == 2) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_vip).into(mIvZhong);
                            }
                        }
                    } else {
                        // With no user in App.user, the same rules as for a non-VIP user apply.
                        if (item.getBuy() == 1) {
                            if (item.getCollect() == 1) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_default).into(mIvZhong);
                            } else if (item.getCollect() == 2) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_select).into(mIvZhong);
                            }

                        } else if (item.getBuy() == 2) {
                            Glide.with(getActivity()).load(R.mipmap.ic_home_icon_vip).into(mIvZhong);
                        }
                    }

                    // The click rules match the badge rules. A VIP user, or an item with buy 1,
                    // opens MusicActivity with the item's musicId in the "musicId" extra. Buy 2
                    // for a non-VIP or absent user opens PayActivity, and other buy values do
                    // nothing. App.user is read again at click time, so it may differ from the
                    // state the badge was drawn with.
                    mLayMusic.setOnClickListener(v -> {
                        if (App.user != null) {
                            if (App.user.getIsVip() == 1) {
                                Intent intent = new Intent(getActivity(), MusicActivity.class);
                                intent.putExtra("musicId", item.getMusicId());
                                startActivity(intent);
                            } else {
                                if (item.getBuy() == 1) {
                                    Intent intent = new Intent(getActivity(), MusicActivity.class);
                                    intent.putExtra("musicId", item.getMusicId());
                                    startActivity(intent);
                                } else if (item.getBuy() == 2) {
                                    Intent intent = new Intent(getActivity(), PayActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            if (item.getBuy() == 1) {
                                Intent intent = new Intent(getActivity(), MusicActivity.class);
                                intent.putExtra("musicId", item.getMusicId());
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
        });

    }

}
