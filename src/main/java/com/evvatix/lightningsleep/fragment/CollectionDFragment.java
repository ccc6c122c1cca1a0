/*
 * Shows the rows stored in the MusicCollectDanInfo table as a list, or an empty layout when there
 * are none, and lets each row play its track or be taken off the list. initView sets up the
 * RecyclerView, then initData loads the rows and builds the adapter, so the @BindView fields must
 * already be bound when either runs. Every row's play icon shares the one MediaPlayer and the one
 * isPlay flag held by the fragment. A row's delete control flips the collect flag in the category
 * table picked by the row's musicId, adds or removes the matching collection row, drops the row
 * from the shown list and stops playback if it was running.
 */
package com.evvatix.lightningsleep.fragment;

import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseFragment;
import com.evvatix.lightningsleep.bean.db.MusicCollectDanInfo;
import com.evvatix.lightningsleep.bean.db.MusicMxInfo;
import com.evvatix.lightningsleep.bean.db.MusicQyyInfo;
import com.evvatix.lightningsleep.bean.db.MusicTjInfo;
import com.evvatix.lightningsleep.bean.db.MusicTyInfo;
import com.evvatix.lightningsleep.bean.db.MusicYqInfo;
import com.evvatix.lightningsleep.bean.db.MusicZrInfo;
import com.evvatix.lightningsleep.utils.MusicNameUtils;
import com.evvatix.lightningsleep.utils.ToastUtil;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.evvatix.lightningsleep.utils.net.NetworkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.litepal.LitePal;

public class CollectionDFragment extends BaseFragment {

    private static final String TAG = "CollectionDFragment";

    @BindView(R.id.rv_collection_list)
    RecyclerView mRvCollectionList;
    @BindView(R.id.rl_collect)
    RelativeLayout mRlCollect;
    @BindView(R.id.iv_empty_img)
    ImageView mIvEmptyImg;
    @BindView(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @BindView(R.id.lay_empty)
    LinearLayout mLayEmpty;
    /**
     * Rows read from the collection table. A null or empty result shows the empty layout instead
     * of the list, and the delete handler removes entries from this list before it notifies the
     * adapter.
     */
    List<MusicCollectDanInfo> collectionDate;
    BaseQuickAdapter<MusicCollectDanInfo, BaseViewHolder> mCollectionListAdapter;


    /**
     * The one player for all rows. It is null when nothing is loaded, is set by startPlayer and is
     * released and cleared by stopPlayer.
     */
    private MediaPlayer mediaPlayer;
    // 1 = stopped, 2 = playing
    int isPlay = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_collection_d;
    }

    @Override
    public void initView() {
        // Uses the application context, so the layout manager keeps no reference to the activity.
        mRvCollectionList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        mRvCollectionList.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes, such as the removals made by the delete
        // handler, never change its own size, so it can skip measuring itself again.
        mRvCollectionList.setHasFixedSize(true);
        mRvCollectionList.setFocusable(false);
    }

    @Override
    public void initData() {
        getCollectionData();
    }

    @Override
    public void onDestroy() {
        // Releases the player before the fragment goes away, so the looping track stops and the
        // MediaPlayer is freed.
        stopPlayer();
        super.onDestroy();

    }

    private void getCollectionData() {
        // Reads every stored row. This runs once, from initData; after that the shown list changes
        // only through the delete handler.
        collectionDate = LitePal.findAll(MusicCollectDanInfo.class);

        if (collectionDate != null && collectionDate.size() > 0) {

            mRlCollect.setVisibility(View.VISIBLE);
            mLayEmpty.setVisibility(View.GONE);

            // The adapter is built only when there is data, so an empty table leaves the
            // RecyclerView with no adapter.
            setCollectionListAdapter();
        } else {
            mRlCollect.setVisibility(View.GONE);
            mLayEmpty.setVisibility(View.VISIBLE);
        }
    }


    private void setCollectionListAdapter() {
        mCollectionListAdapter = new BaseQuickAdapter<MusicCollectDanInfo, BaseViewHolder>
                (R.layout.item_collection_d_list, collectionDate) {
            @Override
            protected void convert(BaseViewHolder helper, MusicCollectDanInfo item) {

                LinearLayout layCollectionList = helper.getView(R.id.lay_collection_list);

                ImageView ivSound = helper.getView(R.id.iv_sound);
                ImageView ivPlay = helper.getView(R.id.iv_play);
                CircleImageView ivRecordsAvatar = helper.getView(R.id.iv_records_avatar);
                TextView tvMusicName = helper.getView(R.id.tv_music_name);
                RelativeLayout rlDelete = helper.getView(R.id.rl_delete);
                ImageView ivDelete = helper.getView(R.id.iv_delete);

                // Any exception while binding a row is only printed, and the steps after the
                // failing call are skipped for that row, including setting its click listeners.
                try {
                    // The title comes from MusicNameUtils by musicId, not from the name stored in
                    // the row.
                    tvMusicName.setText(MusicNameUtils.getMusicName(item.getMusicId()));
                    Glide.with(getActivity()).load(item.getImg()).into(ivRecordsAvatar);

                    final String url = item.getUrl();

                    // Only starting needs a connection. Without one, starting shows a toast and
                    // leaves the play state unchanged.
                    ivPlay.setOnClickListener(v -> {
                        if (isPlay == 2 || NetworkUtils.isConnected(getActivity())) {
                            // isPlay belongs to the whole fragment, not to one row. For example,
                            // if row A is playing (isPlay 2) and row B's icon is tapped, the stop
                            // branch runs: isPlay becomes 1 and the shared player is stopped. A
                            // second tap on B then starts B's url.
                            if (isPlay == 1) {
                                isPlay = 2;
                                ivPlay.setSelected(true);
                                startPlayer(url);
                            } else if (isPlay == 2) {
                                isPlay = 1;
                                ivPlay.setSelected(false);
                                stopPlayer();
                            }
                        } else {
                            ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
                        }
                    });

                    // Copied into a final local so the click lambda can capture this row's id.
                    final int musicId = item.getMusicId();
                    // The musicId range selects the category table that holds the collect flag
                    rlDelete.setOnClickListener(v -> {
                        // Each range of 99 ids maps to one category table. For example, musicId
                        // 250 passes 200 < 250 < 300 and uses MusicZrInfo. An id that matches no
                        // range, such as exactly 200, changes no table, but the list entry is
                        // still removed below.
                        if (musicId > 100 && musicId < 200) {

                            // Tables are written only when exactly one row has this musicId. With
                            // zero rows or several, nothing in the database changes.
                            List<MusicTjInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicTjInfo.class);
                            if (list.size() == 1) {
                                if (list.get(0).getCollect() == 1) {
                                    // A fresh instance with only collect set. updateAll writes
                                    // that value to every row whose musicId matches.
                                    MusicTjInfo musicTjInfo = new MusicTjInfo();
                                    musicTjInfo.setCollect(2);
                                    musicTjInfo.updateAll("musicId = ?", "" + musicId);

                                    // Each range posts its own EbData code, 11 through 16 in range
                                    // order.
                                    EB.post(new EbData(11));

                                    MusicCollectDanInfo collectionDanInfo = new MusicCollectDanInfo();
                                    collectionDanInfo.setMusicId(list.get(0).getMusicId());
                                    collectionDanInfo.setName(list.get(0).getName());
                                    collectionDanInfo.setUrl(list.get(0).getUrl());
                                    collectionDanInfo.setImg(list.get(0).getImg());
                                    collectionDanInfo.save();


                                } else if (list.get(0).getCollect() == 2) {
                                    // A collect value of 2 is set to 1, and then every collection
                                    // row with this musicId is deleted.
                                    MusicTjInfo musicTjInfo = new MusicTjInfo();
                                    musicTjInfo.setCollect(1);
                                    musicTjInfo.updateAll("musicId = ?", "" + musicId);

                                    EB.post(new EbData(11));

                                    // deleteAll removes every matching collection row, so
                                    // duplicate rows for one musicId go too.
                                    LitePal.deleteAll(MusicCollectDanInfo.class, "musicId = ?", "" + musicId);
                                }
                            }

                        } else if (musicId > 200 && musicId < 300) {

                            // Same steps as the first range, for ids 201–299, posting code 12.
                            List<MusicZrInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicZrInfo.class);
                            if (list.size() == 1) {
                                if (list.get(0).getCollect() == 1) {
                                    MusicZrInfo musicInfo = new MusicZrInfo();
                                    musicInfo.setCollect(2);
                                    musicInfo.updateAll("musicId = ?", "" + musicId);

                                    EB.post(new EbData(12));

                                    MusicCollectDanInfo collectionDanInfo = new MusicCollectDanInfo();
                                    collectionDanInfo.setMusicId(list.get(0).getMusicId());
                                    collectionDanInfo.setName(list.get(0).getName());
                                    collectionDanInfo.setUrl(list.get(0).getUrl());
                                    collectionDanInfo.setImg(list.get(0).getImg());
                                    collectionDanInfo.save();

                                } else if (list.get(0).getCollect() == 2) {
                                    MusicZrInfo musicInfo = new MusicZrInfo();
                                    musicInfo.setCollect(1);
                                    musicInfo.updateAll("musicId = ?", "" + musicId);

                                    EB.post(new EbData(12));

                                    LitePal.deleteAll(MusicCollectDanInfo.class, "musicId = ?", "" + musicId);
                                }
                            }

                        } else if (musicId > 300 && musicId < 400) {

                            // Same steps for ids 301–399, posting code 13.
                            List<MusicYqInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicYqInfo.class);
                            if (list.size() == 1) {
                                if (list.get(0).getCollect() == 1) {
                                    MusicYqInfo musicInfo = new MusicYqInfo();
                                    musicInfo.setCollect(2);
                                    musicInfo.updateAll("musicId = ?", "" + musicId);

                                    EB.post(new EbData(13));

                                    MusicCollectDanInfo collectionDanInfo = new MusicCollectDanInfo();
                                    collectionDanInfo.setMusicId(list.get(0).getMusicId());
                                    collectionDanInfo.setName(list.get(0).getName());
                                    collectionDanInfo.setUrl(list.get(0).getUrl());
                                    collectionDanInfo.setImg(list.get(0).getImg());
                                    collectionDanInfo.save();

                                } else if (list.get(0).getCollect() == 2) {
                                    MusicYqInfo musicInfo = new MusicYqInfo();
                                    musicInfo.setCollect(1);
                                    musicInfo.updateAll("musicId = ?", "" + musicId);

                                    EB.post(new EbData(13));

                                    LitePal.deleteAll(MusicCollectDanInfo.class, "musicId = ?", "" + musicId);
                                }
                            }

                        } else if (musicId > 400 && musicId < 500) {

                            // Same steps for ids 401–499, posting code 14.
                            List<MusicTyInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicTyInfo.class);
                            if (list.size() == 1) {
                                if (list.get(0).getCollect() == 1) {
                                    MusicTyInfo musicInfo = new MusicTyInfo();
                                    musicInfo.setCollect(2);
                                    musicInfo.updateAll("musicId = ?", "" + musicId);

                                    EB.post(new EbData(14));

                                    MusicCollectDanInfo collectionDanInfo = new MusicCollectDanInfo();
                                    collectionDanInfo.setMusicId(list.get(0).getMusicId());
                                    collectionDanInfo.setName(list.get(0).getName());
                                    collectionDanInfo.setUrl(list.get(0).getUrl());
                                    collectionDanInfo.setImg(list.get(0).getImg());
                                    collectionDanInfo.save();

                                } else if (list.get(0).getCollect() == 2) {
                                    MusicTyInfo musicInfo = new MusicTyInfo();
                                    musicInfo.setCollect(1);
                                    musicInfo.updateAll("musicId = ?", "" + musicId);

                                    EB.post(new EbData(14));

                                    LitePal.deleteAll(MusicCollectDanInfo.class, "musicId = ?", "" + musicId);
                                }
                            }

                        } else if (musicId > 500 && musicId < 600) {

                            // Same steps for ids 501–599, posting code 15.
                            List<MusicQyyInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicQyyInfo.class);
                            if (list.size() == 1) {
                                if (list.get(0).getCollect() == 1) {
                                    MusicQyyInfo musicInfo = new MusicQyyInfo();
                                    musicInfo.setCollect(2);
                                    musicInfo.updateAll("musicId = ?", "" + musicId);

                                    EB.post(new EbData(15));

                                    MusicCollectDanInfo collectionDanInfo = new MusicCollectDanInfo();
                                    collectionDanInfo.setMusicId(list.get(0).getMusicId());
                                    collectionDanInfo.setName(list.get(0).getName());
                                    collectionDanInfo.setUrl(list.get(0).getUrl());
                                    collectionDanInfo.setImg(list.get(0).getImg());
                                    collectionDanInfo.save();

                                } else if (list.get(0).getCollect() == 2) {
                                    MusicQyyInfo musicInfo = new MusicQyyInfo();
                                    musicInfo.setCollect(1);
                                    musicInfo.updateAll("musicId = ?", "" + musicId);

                                    EB.post(new EbData(15));

                                    LitePal.deleteAll(MusicCollectDanInfo.class, "musicId = ?", "" + musicId);
                                }
                            }

                        } else if (musicId > 600 && musicId < 700) {

                            // Same steps for ids 601–699, posting code 16.
                            List<MusicMxInfo> list = LitePal.where("musicId = ?", "" + musicId).find(MusicMxInfo.class);
                            if (list.size() == 1) {
                                if (list.get(0).getCollect() == 1) {
                                    MusicMxInfo musicInfo = new MusicMxInfo();
                                    musicInfo.setCollect(2);
                                    musicInfo.updateAll("musicId = ?", "" + musicId);

                                    EB.post(new EbData(16));

                                    MusicCollectDanInfo collectionDanInfo = new MusicCollectDanInfo();
                                    collectionDanInfo.setMusicId(list.get(0).getMusicId());
                                    collectionDanInfo.setName(list.get(0).getName());
                                    collectionDanInfo.setUrl(list.get(0).getUrl());
                                    collectionDanInfo.setImg(list.get(0).getImg());
                                    collectionDanInfo.save();

                                } else if (list.get(0).getCollect() == 2) {
                                    MusicMxInfo musicInfo = new MusicMxInfo();
                                    musicInfo.setCollect(1);
                                    musicInfo.updateAll("musicId = ?", "" + musicId);

                                    EB.post(new EbData(16));

                                    LitePal.deleteAll(MusicCollectDanInfo.class, "musicId = ?", "" + musicId);
                                }
                            }

                        }

                        // The list entry is removed before notifying so the adapter's item count
                        // already matches when it animates the removal. Both calls read the same
                        // layout position. The empty layout shows once no entry is left.
                        collectionDate.remove(helper.getLayoutPosition());
                        mCollectionListAdapter.notifyItemRemoved(helper.getLayoutPosition());
                        if (collectionDate.isEmpty()) {
                            mRlCollect.setVisibility(View.GONE);
                            mLayEmpty.setVisibility(View.VISIBLE);
                        }

                        // Because the player is shared, this stops whatever is playing, even when
                        // the track belongs to another row.
                        if (isPlay == 2) {
                            isPlay = 1;
                            ivPlay.setSelected(false);
                            stopPlayer();
                        }

                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        // Setting the adapter is what first displays the rows.
        mRvCollectionList.setAdapter(mCollectionListAdapter);
    }


    /**
     * Builds a new player for every call. prepareAsync() returns at once, the track starts when
     * its source is ready and loops until stopPlayer. Any failure while setting the source or
     * preparing is only logged.
     */
    public void startPlayer(String patch) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(patch);
            mediaPlayer.setLooping(true);
            // The prepared player is passed to start, so playback begins only once preparation
            // succeeds.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Logs under the tag "e". mediaPlayer keeps the instance that failed, and stopPlayer
            // later releases it.
            Log.i("e", e.toString());
        }
    }

    /**
     * Safe to call repeatedly. Only a playing player is stopped; one still preparing or one that
     * failed is just released. Clearing the field makes the next startPlayer build a fresh
     * instance.
     */
    public void stopPlayer() {
        // A null player means nothing was started, or it has already been released.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
