/*
 * Shows every stored MusicYqInfo row as a two-column grid whose taps lead either to playback or to
 * payment. initView configures the grid and calls EB.register, initData loads once, and onEvent
 * loads again on an EbData of type 13 or 301. Each load reads the whole table through LitePal and,
 * when rows came back, sets a new adapter over them on the RecyclerView. Inside the adapter,
 * App.user's VIP flag together with each row's buy and collect values choose the card's badge and
 * where a tap goes.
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
import com.evvatix.lightningsleep.bean.db.MusicYqInfo;
import com.evvatix.lightningsleep.ui.MusicActivity;
import com.evvatix.lightningsleep.ui.PayActivity;
import com.evvatix.lightningsleep.utils.MusicNameUtils;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

public class MusicClassYqFragment extends BaseFragment {
    private static final String TAG = "MusicClassYqFragment";

    private BaseQuickAdapter<MusicYqInfo, BaseViewHolder> mVideoListAdapter;

    /**
     * Filled by MusicClassYqFragment_ViewBinding from R.id.rv_music_list and cleared by its
     * unbind, so it may only be used between those two calls.
     */
    @BindView(R.id.rv_music_list)
    RecyclerView mRvMusicList;

    /**
     * Reassigned by every load, even when empty, while the adapter is rebuilt around it only for a
     * non-empty load.
     */
    private List<MusicYqInfo> musicDate;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_music_yq_class;
    }

    @Override
    public void initView() {
        // Paired with EB.unregister in onDestroy.
        EB.register(this);
        // Two columns: four rows loaded give two grid lines of two cards.
        mRvMusicList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Stops the list from dispatching nested scroll events to its parent.
        mRvMusicList.setNestedScrollingEnabled(false);
        // Declares that item changes never change the RecyclerView's own size, so it can skip
        // resizing itself when items change.
        mRvMusicList.setHasFixedSize(true);
        mRvMusicList.setFocusable(false);
        mRvMusicList.setNestedScrollingEnabled(false);
    }


    @Override
    public void initData() {

        // Initial load; later ones are triggered only through onEvent.
        getMusicData();
    }


    @Override
    public void onDestroy() {
        EB.unregister(this);
        super.onDestroy();
    }


    /**
     * greenrobot's default thread mode delivers this on the posting thread; since a reload swaps
     * the adapter, the event must be posted on the main thread.
     */
    @Subscribe
    public void onEvent(EbData data) {

        // Types 13 and 301 lead to the same full reload; everything else is ignored.
        if (data.getType() == 13) {
            getMusicData();
        } else if (data.getType() == 301) {
            getMusicData();
        }
    }


    /**
     * Loads every MusicYqInfo row with LitePal.findAll, without filter or order, and rebuilds the
     * adapter only if at least one row is returned.
     */
    private void getMusicData() {
        musicDate = LitePal.findAll(MusicYqInfo.class);

        // When nothing is returned, the current adapter is left alone, so earlier cards stay on
        // screen, or the grid stays blank on the first load.
        if (musicDate != null && musicDate.size() > 0) {
            setMusicListAdapter();
        }
    }

    private void setMusicListAdapter() {
        // Builds a new adapter on each call over musicDate with the item_music_class_list card
        // layout, instead of notifying the old adapter.
        mVideoListAdapter = new BaseQuickAdapter<MusicYqInfo, BaseViewHolder>(R.layout.item_music_class_list, musicDate) {
            // Called for each card as it is bound or rebound, filling name, cover, badge and click
            // target from one MusicYqInfo.
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MusicYqInfo info) {
                LinearLayout lay_music_class_list = baseViewHolder.getView(R.id.lay_music_class_list);
                ImageView iv_music_img = baseViewHolder.getView(R.id.iv_music_img);
                TextView tv_music_name = baseViewHolder.getView(R.id.tv_music_name);
                ImageView iv_music_xing = baseViewHolder.getView(R.id.iv_music_xing);
                // An exception while binding is only printed, so the card keeps what was set
                // before it and may end up without a click listener.
                try {
                    // The displayed name comes from MusicNameUtils by musicId, not from the row
                    // itself.
                    tv_music_name.setText(MusicNameUtils.getMusicName(info.getMusicId()));

                    RequestOptions requestOptions = new RequestOptions()
                            .error(R.drawable.ic_zhanwei);

                    // Cover is loaded from img2; ic_zhanwei appears if Glide fails to load it.
                    Glide.with(getActivity()).load(info.getImg2()).apply(requestOptions).into(iv_music_img);

                    // A VIP user (isVip 1) sees only the collect state: 1 gives
                    // ic_home_icon_default and 2 gives ic_home_icon_select. A non-VIP user gets
                    // that collect icon when buy is 1 and ic_home_icon_vip when buy is 2. Example:
                    // isVip 1, buy 2, collect 1 gives ic_home_icon_default. Other values leave the
                    // badge without a new image.
                    if (App.user != null) {
                        if (App.user.getIsVip() == 1) {
                            if (info.getCollect() == 1) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_default).into(iv_music_xing);
                            } else if (info.getCollect() == 2) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_select).into(iv_music_xing);
                            }
                        } else {
                            if (info.getBuy() == 1) {
                                if (info.getCollect() == 1) {
                                    Glide.with(getActivity()).load(R.mipmap.ic_home_icon_default).into(iv_music_xing);
                                } else if (info.getCollect() == 2) {
                                    Glide.with(getActivity()).load(R.mipmap.ic_home_icon_select).into(iv_music_xing);
                                }
                            } else if (info.getBuy() == 2) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_vip).into(iv_music_xing);
                            }
                        }
                    } else {
                        if (info.getBuy() == 1) {
                            if (info.getCollect() == 1) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_default).into(iv_music_xing);
                            } else if (info.getCollect() == 2) {
                                Glide.with(getActivity()).load(R.mipmap.ic_home_icon_select).into(iv_music_xing);
                            }
                        } else if (info.getBuy() == 2) {
                            Glide.with(getActivity()).load(R.mipmap.ic_home_icon_vip).into(iv_music_xing);
                        }

                    }


                    // A VIP user always goes to MusicActivity with the row's musicId; others go to
                    // MusicActivity for buy 1 and PayActivity for buy 2, and other buy values do
                    // nothing.
                    lay_music_class_list.setOnClickListener(view -> {

                        // The user is read at tap time, so the target can differ from what the
                        // badge drawn at bind time suggests if the login or VIP state changed in
                        // between.
                        if (App.user != null) {
                            if (App.user.getIsVip() == 1) {
                                Intent intent = new Intent(getActivity(), MusicActivity.class);
                                intent.putExtra("musicId", info.getMusicId());
                                startActivity(intent);
                            } else {
                                if (info.getBuy() == 1) {
                                    Intent intent = new Intent(getActivity(), MusicActivity.class);
                                    intent.putExtra("musicId", info.getMusicId());
                                    startActivity(intent);
                                } else if (info.getBuy() == 2) {
                                    // PayActivity is started with no extras.
                                    Intent intent = new Intent(getActivity(), PayActivity.class);
                                    startActivity(intent);
                                }
                            }

                        } else {
                            if (info.getBuy() == 1) {
                                Intent intent = new Intent(getActivity(), MusicActivity.class);
                                intent.putExtra("musicId", info.getMusicId());
                                startActivity(intent);
                            } else if (info.getBuy() == 2) {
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
        // A new adapter makes the RecyclerView discard its current cards and bind every card again
        // from the new list.
        mRvMusicList.setAdapter(mVideoListAdapter);
    }
}
