/*
 * Connects MusicFragment to its layout. The constructor finds 30 views in the given root and
 * stores them in the fragment's fields. On 9 of them it also installs a click listener that
 * forwards to the fragment's onClick. Those 9 views are also kept in this object's own fields, so
 * unbind can detach their listeners after it clears the fragment's fields. A missing view, or a
 * view of the wrong type, makes the constructor throw with the field named in the message, and a
 * second call to unbind throws too.
 */
package com.evvatix.lightningsleep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MusicFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have already been released.
   */
  private MusicFragment target;

  /**
   * The clickable views are kept here only so their listeners can be removed in unbind. By then
   * the fragment's own fields are already null, so these are the last references this class holds.
   */
  private View mRlTitleLeftView;
  private View mIvTitleRightView;
  private View mIvYinxiaoView;
  private View mIvPlayView;
  private View mIvClockView;
  private View mIvQuan1View;
  private View mIvQuan2View;
  private View mIvQuan3View;
  private View mIvNextView;

  @UiThread
  public MusicFragment_ViewBinding(final MusicFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is first found as a plain View and then cast to its
    // field type, so the listener is set on the same object the fragment stores.
    View view;
    target.mIvTitleLeftTop = Utils.findRequiredViewAsType(source, R.id.iv_title_left_top, "field 'mIvTitleLeftTop'", ImageView.class);
    target.mIvTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    // The description names both the field and onClick, so a failed lookup reports which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.rl_title_left, "field 'mRlTitleLeft' and method 'onClick'");
    target.mRlTitleLeft = Utils.castView(view, R.id.rl_title_left, "field 'mRlTitleLeft'", RelativeLayout.class);
    mRlTitleLeftView = view;
    // DebouncingOnClickListener ignores any click on a debounced view that arrives before the main
    // thread has run the re-enable task posted by the previous click, so a quick double tap
    // reaches onClick once. All nine listeners call the same onClick, which tells the views apart
    // by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    mIvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayTitleHome = Utils.findRequiredViewAsType(source, R.id.lay_title_home, "field 'mLayTitleHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_yinxiao, "field 'mIvYinxiao' and method 'onClick'");
    target.mIvYinxiao = Utils.castView(view, R.id.iv_yinxiao, "field 'mIvYinxiao'", ImageView.class);
    mIvYinxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    mIvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock, "field 'mIvClock' and method 'onClick'");
    target.mIvClock = Utils.castView(view, R.id.iv_clock, "field 'mIvClock'", ImageView.class);
    mIvClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'mTvCountdownTime'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLayTypeMusic = Utils.findRequiredViewAsType(source, R.id.lay_type_music, "field 'mLayTypeMusic'", LinearLayout.class);
    target.mTvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'mTvCloseTime'", TextView.class);
    target.mSbProgressClock = Utils.findRequiredViewAsType(source, R.id.sb_progress_clock, "field 'mSbProgressClock'", SeekBar.class);
    target.mLayTypeClock = Utils.findRequiredViewAsType(source, R.id.lay_type_clock, "field 'mLayTypeClock'", LinearLayout.class);
    // The three image and seek bar pairs numbered 1 to 3 are only looked up here; this class
    // installs no listener on them.
    target.mCivImg1 = Utils.findRequiredViewAsType(source, R.id.civ_img1, "field 'mCivImg1'", CircleImageView.class);
    target.mSbProgress1 = Utils.findRequiredViewAsType(source, R.id.sb_progress1, "field 'mSbProgress1'", SeekBar.class);
    target.mCivImg2 = Utils.findRequiredViewAsType(source, R.id.civ_img2, "field 'mCivImg2'", CircleImageView.class);
    target.mSbProgress2 = Utils.findRequiredViewAsType(source, R.id.sb_progress2, "field 'mSbProgress2'", SeekBar.class);
    target.mCivImg3 = Utils.findRequiredViewAsType(source, R.id.civ_img3, "field 'mCivImg3'", CircleImageView.class);
    target.mSbProgress3 = Utils.findRequiredViewAsType(source, R.id.sb_progress3, "field 'mSbProgress3'", SeekBar.class);
    target.mLayTypeYinxiao = Utils.findRequiredViewAsType(source, R.id.lay_type_yinxiao, "field 'mLayTypeYinxiao'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_quan1, "field 'mIvQuan1' and method 'onClick'");
    target.mIvQuan1 = Utils.castView(view, R.id.iv_quan1, "field 'mIvQuan1'", ImageView.class);
    mIvQuan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCivQuan1 = Utils.findRequiredViewAsType(source, R.id.civ_quan1, "field 'mCivQuan1'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_quan2, "field 'mIvQuan2' and method 'onClick'");
    target.mIvQuan2 = Utils.castView(view, R.id.iv_quan2, "field 'mIvQuan2'", ImageView.class);
    mIvQuan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCivQuan2 = Utils.findRequiredViewAsType(source, R.id.civ_quan2, "field 'mCivQuan2'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_quan3, "field 'mIvQuan3' and method 'onClick'");
    target.mIvQuan3 = Utils.castView(view, R.id.iv_quan3, "field 'mIvQuan3'", ImageView.class);
    mIvQuan3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCivQuan3 = Utils.findRequiredViewAsType(source, R.id.civ_quan3, "field 'mCivQuan3'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onClick'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    mIvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This lookup runs last. If it fails, the fields and listeners set earlier are already in
    // place on the fragment when the exception is thrown.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before any other work, so a repeated call fails
    // at the null check.
    MusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference held by the fragment; all 30 fields read null after this.
    target.mIvTitleLeftTop = null;
    target.mIvTitleLeft = null;
    target.mRlTitleLeft = null;
    target.mTvTitleText = null;
    target.mIvTitleRight = null;
    target.mLayTitleHome = null;
    target.mIvYinxiao = null;
    target.mIvPlay = null;
    target.mIvClock = null;
    target.mTvCountdownTime = null;
    target.mRvList = null;
    target.mLayTypeMusic = null;
    target.mTvCloseTime = null;
    target.mSbProgressClock = null;
    target.mLayTypeClock = null;
    target.mCivImg1 = null;
    target.mSbProgress1 = null;
    target.mCivImg2 = null;
    target.mSbProgress2 = null;
    target.mCivImg3 = null;
    target.mSbProgress3 = null;
    target.mLayTypeYinxiao = null;
    target.mIvQuan1 = null;
    target.mCivQuan1 = null;
    target.mIvQuan2 = null;
    target.mCivQuan2 = null;
    target.mIvQuan3 = null;
    target.mCivQuan3 = null;
    target.mIvNext = null;
    target.mScrollView = null;

    // Detaches the forwarding listeners so these views no longer call into the fragment, then
    // drops this object's references to them.
    mRlTitleLeftView.setOnClickListener(null);
    mRlTitleLeftView = null;
    mIvTitleRightView.setOnClickListener(null);
    mIvTitleRightView = null;
    mIvYinxiaoView.setOnClickListener(null);
    mIvYinxiaoView = null;
    mIvPlayView.setOnClickListener(null);
    mIvPlayView = null;
    mIvClockView.setOnClickListener(null);
    mIvClockView = null;
    mIvQuan1View.setOnClickListener(null);
    mIvQuan1View = null;
    mIvQuan2View.setOnClickListener(null);
    mIvQuan2View = null;
    mIvQuan3View.setOnClickListener(null);
    mIvQuan3View = null;
    mIvNextView.setOnClickListener(null);
    mIvNextView = null;
  }
}
