/*
 * Lists the mixes saved in the local LitePal database as MusicCollectHunInfo records and lets the
 * user play or delete each one. initData loads every record into collectionDate and shows either
 * the list container or the empty layout. When records exist, an adapter over that same list binds
 * each row's three images, a fixed title, a play toggle and a delete button. A play tap starts
 * three looping MediaPlayer streams from the row's three URLs, held in the fields mediaPlayer1 to
 * mediaPlayer3, and isPlay records whether they are running. Those fields and isPlay are shared by
 * all rows, and onDestroy releases the players.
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
import com.evvatix.lightningsleep.bean.db.MusicCollectHunInfo;
import com.evvatix.lightningsleep.utils.ToastUtil;
import com.evvatix.lightningsleep.utils.net.NetworkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CollectionHFragment extends BaseFragment {

    private static final String TAG = "CollectionHFragment";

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
     * Backing list of the adapter. The adapter is built over this same list object, so the delete
     * handler removes entries here and then notifies the adapter. getCollectionData replaces it
     * with the database result before the adapter is created.
     */
    List<MusicCollectHunInfo> collectionDate = new ArrayList<>();
    /**
     * Kept in a field so the delete handler inside convert can notify the adapter of a removed
     * row.
     */
    BaseQuickAdapter<MusicCollectHunInfo, BaseViewHolder> mCollectionListAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_collection_h;
    }

    @Override
    public void initView() {
        mRvCollectionList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        mRvCollectionList.setNestedScrollingEnabled(false);
        mRvCollectionList.setHasFixedSize(true);
        mRvCollectionList.setFocusable(false);
    }

    @Override
    public void initData() {
        getCollectionData();
    }

    @Override
    public void onDestroy() {
        // All three players are stopped before super.onDestroy so no stream keeps playing once the
        // fragment is gone. Each stop method does nothing when its player is already null.
        stopPlayer1();
        stopPlayer2();
        stopPlayer3();
        super.onDestroy();
    }

    /**
     * 获取收藏数据
     */
    private void getCollectionData() {
        // Returns every stored record. An empty result takes the else branch, and the null check
        // leads to that same branch.
        collectionDate = LitePal.findAll(MusicCollectHunInfo.class);
        if (collectionDate != null && collectionDate.size() > 0) {
            mRlCollect.setVisibility(View.VISIBLE);
            mLayEmpty.setVisibility(View.GONE);
            // The adapter is only created here, so with no records the RecyclerView has no adapter
            // at all and only the empty layout is visible.
            setCollectionListAdapter();
        } else {
            mRlCollect.setVisibility(View.GONE);
            mLayEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 1 means the streams are stopped and 2 that they are playing; no other value is ever
     * assigned. Being a fragment field, it is one state for all rows, not one per row.
     */
    int isPlay = 1;

    private void setCollectionListAdapter() {
        mRvCollectionList.setAdapter(
                mCollectionListAdapter = new BaseQuickAdapter<MusicCollectHunInfo, BaseViewHolder>(R.layout.item_collection_h_list, collectionDate) {

                    @Override
                    protected void convert(BaseViewHolder helper, MusicCollectHunInfo item) {
                        LinearLayout layCollectionList = helper.getView(R.id.lay_collection_list);
                        ImageView ivSound = helper.getView(R.id.iv_sound);
                        ImageView ivPlay = helper.getView(R.id.iv_play);
                        CircleImageView ivAvatarOne = helper.getView(R.id.iv_avatar_one);
                        CircleImageView ivAvatarTwo = helper.getView(R.id.iv_avatar_two);
                        CircleImageView ivAvatarThree = helper.getView(R.id.iv_avatar_three);
                        TextView tvMusicName = helper.getView(R.id.tv_music_name);
                        RelativeLayout rlDelete = helper.getView(R.id.rl_delete);
                        ImageView ivDelete = helper.getView(R.id.iv_delete);
                        // Any exception while binding is printed and the row stays partly bound;
                        // it is not rethrown into RecyclerView.
                        try {
                            Glide.with(getActivity()).load(item.getImg1()).into(ivAvatarOne);
                            Glide.with(getActivity()).load(item.getImg2()).into(ivAvatarTwo);
                            Glide.with(getActivity()).load(item.getImg3()).into(ivAvatarThree);
                            // Every row shows the same resource string as its title, whatever the
                            // record holds.
                            tvMusicName.setText(getResources().getString(R.string.s_my_mix));
                            Log.e(TAG, "====getId:" + item.getId());
                            // Read once per bind into effectively final locals so the click lambda
                            // can capture them.
                            String url1 = item.getUrl1();
                            String url2 = item.getUrl2();
                            String url3 = item.getUrl3();
                            // 控制播放
                            ivPlay.setOnClickListener(view ->{
                                // Only starting needs a connection. Without one, starting shows a
                                // toast and leaves isPlay unchanged.
                                if (isPlay == 2 || NetworkUtils.isConnected(getActivity())) {
                                    if (isPlay == 1) {
                                        isPlay = 2 ;
                                        ivPlay.setSelected(true);
                                        // The three players are created one after another, and
                                        // each starts when its own async prepare finishes, so
                                        // their start times can differ.
                                        startPlayer1(url1);
                                        startPlayer2(url2);
                                        startPlayer3(url3);
                                    } else if (isPlay == 2) {
                                        isPlay = 1 ;
                                        ivPlay.setSelected(false);
                                        stopPlayer1();
                                        stopPlayer2();
                                        stopPlayer3();
                                    }
                                } else {
                                    ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
                                }
                            });
                            tvMusicName.setOnClickListener(view -> {
                            });
                            rlDelete.setOnClickListener(view -> {
                                // The list entry, the adapter row and the database record (matched
                                // by item id) are removed together, and the empty layout shows once
                                // none is left. Playback is stopped only when isPlay is 2.
                                collectionDate.remove(helper.getLayoutPosition());
                                mCollectionListAdapter.notifyItemRemoved(helper.getLayoutPosition());
                                // Deletes the stored row by the item's id, so the record does not
                                // come back the next time getCollectionData runs.
                                LitePal.delete(MusicCollectHunInfo.class, item.getId());
                                if (collectionDate.isEmpty()) {
                                    mRlCollect.setVisibility(View.GONE);
                                    mLayEmpty.setVisibility(View.VISIBLE);
                                }
                                if (isPlay == 2) {
                                    isPlay = 1;
                                    ivPlay.setSelected(false);
                                    stopPlayer1();
                                    stopPlayer2();
                                    stopPlayer3();
                                }

                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Null when no first stream exists; startPlayer1 sets it and stopPlayer1 clears it.
     */
    private MediaPlayer mediaPlayer1;
    /**
     * Each call creates a new player. prepareAsync() returns at once, and the player starts when
     * its source is ready. Any exception is logged and not rethrown.
     */
    public void startPlayer1(String url1) {
        try {
            mediaPlayer1 = new MediaPlayer();
            mediaPlayer1.setDataSource(url1);
            // Looping keeps the stream playing until stopPlayer1 runs.
            mediaPlayer1.setLooping(true);
            // start is left to the prepared callback because MediaPlayer only allows start once
            // preparation has finished.
            mediaPlayer1.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer1.prepareAsync();
        } catch (Exception e) {
            // On failure the field still holds the new player, which a later stopPlayer1 releases.
            Log.i("e", e.toString());
        }
    }
    /**
     * The null check lets this run more than once, for example from onDestroy after a delete.
     * Only a playing player is stopped; one still preparing or one that failed is just released.
     * Setting the field to null marks the player as released.
     */
    public void stopPlayer1() {
        if(mediaPlayer1 != null) {       //不为空
            if (mediaPlayer1.isPlaying()) {
                mediaPlayer1.stop();        //就停掉
            }
            mediaPlayer1.release();     //并释放占用的资源
            mediaPlayer1 = null;
        }
    }
    private MediaPlayer mediaPlayer2;
    /**
     * Same steps as startPlayer1 for the second URL, storing the player in mediaPlayer2.
     */
    public void startPlayer2(String url2) {
        try {
            mediaPlayer2 = new MediaPlayer();
            mediaPlayer2.setDataSource(url2);
            mediaPlayer2.setLooping(true);
            mediaPlayer2.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer2.prepareAsync();
        } catch (Exception e) {
            Log.i("e", e.toString());
        }
    }
    /**
     * Same as stopPlayer1 for mediaPlayer2; does nothing when it is null.
     */
    public void stopPlayer2() {
        if(mediaPlayer2 != null) {       //不为空
            if (mediaPlayer2.isPlaying()) {
                mediaPlayer2.stop();        //就停掉
            }
            mediaPlayer2.release();     //并释放占用的资源
            mediaPlayer2 = null;
        }
    }
    private MediaPlayer mediaPlayer3;
    /**
     * Same steps as startPlayer1 for the third URL, storing the player in mediaPlayer3.
     */
    public void startPlayer3(String url3) {
        try {
            mediaPlayer3 = new MediaPlayer();
            mediaPlayer3.setDataSource(url3);
            mediaPlayer3.setLooping(true);
            mediaPlayer3.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer3.prepareAsync();
        } catch (Exception e) {
            Log.i("e", e.toString());
        }
    }
    /**
     * Same as stopPlayer1 for mediaPlayer3; does nothing when it is null.
     */
    public void stopPlayer3() {
        if(mediaPlayer3 != null) {       //不为空
            if (mediaPlayer3.isPlaying()) {
                mediaPlayer3.stop();        //就停掉
            }
            mediaPlayer3.release();     //并释放占用的资源
            mediaPlayer3 = null;
        }
    }
}
