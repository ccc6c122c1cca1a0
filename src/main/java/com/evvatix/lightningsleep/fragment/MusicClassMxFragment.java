/*
 * Shows every stored MusicMxInfo row as a two-column grid of cards, each with a name, the img2
 * image and a badge icon, read from LitePal. initData and EB events of type 16 and 301 call
 * getMusicData, which rereads the table and builds a new adapter. The fragment is registered on EB
 * from initView until onDestroy. Badge and tap rules follow App.user, its isVip flag and each
 * row's buy and collect codes, the same rules HomeFragment's horizontal list uses.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.evvatix.lightningsleep.App;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseFragment;
import com.evvatix.lightningsleep.bean.db.MusicMxInfo;
import com.evvatix.lightningsleep.ui.MusicActivity;
import com.evvatix.lightningsleep.ui.PayActivity;
import com.evvatix.lightningsleep.utils.MusicNameUtils;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

public class MusicClassMxFragment extends BaseFragment {

    private static final String TAG = "MusicClassMxFragment";

    @BindView(R.id.rv_music_list)
    RecyclerView mRvMusicList;
    /**
     * Replaced by a new adapter on each nonempty reload; musicDate holds the list it renders.
     */
    private BaseQuickAdapter<MusicMxInfo, BaseViewHolder> mVideoListAdapter;
    private List<MusicMxInfo> musicDate;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_music_mx_class;
    }

    @Override
    public void initView() {

        EB.register(this);

        // Two spans per row. With nested scrolling off, the grid does not pass scroll events to
        // its scrolling parent, and focus is kept off the list.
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
        // Unregistered before super.onDestroy so that no EbData event reaches this fragment during
        // teardown.
        EB.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EbData eb) {
        // Types 16 and 301 reload. HomeFragment also handles 301, so a single such post refreshes
        // both lists.
        if (eb.getType() == 16) {
            getMusicData();
        } else if (eb.getType() == 301) {
            getMusicData();
        }
    }


    /**
     * A null or empty result leaves any existing adapter and its old rows in place.
     */
    private void getMusicData() {
        musicDate = LitePal.findAll(MusicMxInfo.class);
        if (musicDate != null && musicDate.size() > 0){
            setMusicListAdapter();
        }
    }



    private void setMusicListAdapter() {

        // convert binds one card, and its view ids come from item_music_class_list.
        mVideoListAdapter = new BaseQuickAdapter<MusicMxInfo, BaseViewHolder>(R.layout.item_music_class_list, musicDate) {
            @Override
            protected void convert(BaseViewHolder helper, MusicMxInfo item) {
                LinearLayout lay = helper.getView(R.id.lay_music_class_list);
                RoundedImageView img = helper.getView(R.id.iv_music_img);
                TextView name = helper.getView(R.id.tv_music_name);
                ImageView xing = helper.getView(R.id.iv_music_xing);
                // Exceptions are printed and swallowed, so a failing row may show without its
                // name, image or click listener.
                try {
                    name.setText(MusicNameUtils.getMusicName(item.getMusicId()));
                    RequestOptions myOptions = new RequestOptions()
                            .error(R.drawable.ic_zhanwei);
                    // img2 is loaded here, where the home list uses img1; ic_zhanwei appears only
                    // when the load fails.
                    Glide.with(getActivity()).load(item.getImg2()).apply(myOptions).into(img);

                    // Worked cases: a VIP user with collect 2 gets ic_home_icon_select whatever
                    // buy is. A non-VIP user or no user with buy 1 and collect 1 gets
                    // ic_home_icon_default, and with buy 2 gets ic_home_icon_vip. Values outside 1
                    // and 2 load nothing.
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

                    // The login and VIP check runs at tap time. Example: with no user, buy 2 opens
                    // PayActivity with no extras, while buy 1 opens MusicActivity carrying the
                    // musicId extra.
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

        // Attaching the new adapter replaces the previous one and rebinds the grid from musicDate.
        mRvMusicList.setAdapter(mVideoListAdapter);
    }


}
