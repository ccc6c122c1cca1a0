/*
 * Wires a MusicActivity to its layout. The constructor looks up twenty-three views by id inside a
 * root view and stores each one in the activity's fields. Nine of those views also get a click
 * listener that passes the clicked view to the activity's single onClick method. The nine
 * clickable views are kept in this object's own fields as well, because unbind still needs them
 * after it has cleared the activity's fields. Construction must happen before the activity uses
 * any of these fields, and unbind may run only once: it nulls every field it set and detaches
 * every listener it added.
 */
package com.evvatix.lightningsleep.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.view.play.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MusicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the only link back to the activity; unbind treats a null target as bindings already
   * cleared and checks this first.
   */
  private MusicActivity target;

  /**
   * Each of these nine View fields keeps one clickable view so unbind can remove its listener: in
   * order they hold rl_title_left, tv_title_right, iv_rest, iv_sleep, fl_sleep, fl_tie,
   * tv_music_sleep, tv_music_tie and lay_play, matching the assignments in the constructor.
   */
  private View view2131230866;

  private View view2131230767;

  private View view2131230770;

  private View view2131230769;

  private View view2131230775;

  private View view2131230774;

  private View view2131230806;

  private View view2131230807;

  private View view2131230764;

  /**
   * Binds against the window's decor view, so every lookup searches the whole window; the
   * activity's layout must already be set, or the first required lookup throws.
   */
  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. A missing id, or a view of the wrong class, aborts
   * binding with an exception whose message names the field from the description string passed to
   * that lookup; fields bound before the failure stay set.
   */
  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    target.mIvTitleLeftTop = Utils.findRequiredViewAsType(source, R.id.iv_title_left_top, "field 'mIvTitleLeftTop'", ImageView.class);
    target.mIvTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    // A clickable view is found once, cast for its field, and kept, so the same object serves the
    // activity's field, the listener and the later unbind.
    view = Utils.findRequiredView(source, R.id.rl_title_left, "field 'mRlTitleLeft' and method 'onClick'");
    target.mRlTitleLeft = Utils.castView(view, R.id.rl_title_left, "field 'mRlTitleLeft'", RelativeLayout.class);
    view2131230866 = view;
    // The debouncing listener ignores further clicks until a runnable it posts to the view has
    // run, then calls onClick with the clicked view. All nine clickable views reach the same
    // onClick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayTitleHome = Utils.findRequiredViewAsType(source, R.id.lay_title_home, "field 'mLayTitleHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_rest, "field 'mIvRest' and method 'onClick'");
    target.mIvRest = Utils.castView(view, R.id.iv_rest, "field 'mIvRest'", ImageView.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sleep, "field 'mIvSleep' and method 'onClick'");
    target.mIvSleep = Utils.castView(view, R.id.iv_sleep, "field 'mIvSleep'", ImageView.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSleepTure = Utils.findRequiredViewAsType(source, R.id.tv_sleep_ture, "field 'mTvSleepTure'", TextView.class);
    target.mTvSleepFalse = Utils.findRequiredViewAsType(source, R.id.tv_sleep_false, "field 'mTvSleepFalse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_sleep, "field 'mFlSleep' and method 'onClick'");
    target.mFlSleep = Utils.castView(view, R.id.fl_sleep, "field 'mFlSleep'", FrameLayout.class);
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTieTure = Utils.findRequiredViewAsType(source, R.id.tv_tie_ture, "field 'mTvTieTure'", TextView.class);
    target.mTvTieFalse = Utils.findRequiredViewAsType(source, R.id.tv_tie_false, "field 'mTvTieFalse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_tie, "field 'mFlTie' and method 'onClick'");
    target.mFlTie = Utils.castView(view, R.id.fl_tie, "field 'mFlTie'", FrameLayout.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music_sleep, "field 'mTvMusicSleep' and method 'onClick'");
    target.mTvMusicSleep = Utils.castView(view, R.id.tv_music_sleep, "field 'mTvMusicSleep'", TextView.class);
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music_tie, "field 'mTvMusicTie' and method 'onClick'");
    target.mTvMusicTie = Utils.castView(view, R.id.tv_music_tie, "field 'mTvMusicTie'", TextView.class);
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCivImage = Utils.findRequiredViewAsType(source, R.id.civ_image, "field 'mCivImage'", CircleImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.lay_play, "field 'mLayPlay' and method 'onClick'");
    target.mLayPlay = Utils.castView(view, R.id.lay_play, "field 'mLayPlay'", LinearLayout.class);
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIbPlay = Utils.findRequiredViewAsType(source, R.id.ib_play, "field 'mIbPlay'", ImageView.class);
    target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
    target.mWvView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'mWvView'", WaveView.class);
    target.mRlMusic = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'mRlMusic'", RelativeLayout.class);
  }

  /**
   * Clears in a fixed order. The target reference goes first, so a second call throws instead of
   * running again; then the activity's fields are nulled; then each stored view's listener is
   * removed. Removing the listeners matters because each anonymous listener captures the activity,
   * so a view that outlives it would keep it reachable. An overriding subclass must call this
   * method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeftTop = null;
    target.mIvTitleLeft = null;
    target.mRlTitleLeft = null;
    target.mTvTitleText = null;
    target.mTvTitleRight = null;
    target.mLayTitleHome = null;
    target.mIvRest = null;
    target.mIvSleep = null;
    target.mTvSleepTure = null;
    target.mTvSleepFalse = null;
    target.mFlSleep = null;
    target.mTvTieTure = null;
    target.mTvTieFalse = null;
    target.mFlTie = null;
    target.mTvMusicSleep = null;
    target.mTvMusicTie = null;
    target.mCivImage = null;
    target.mViewPager = null;
    target.mLayPlay = null;
    target.mIbPlay = null;
    target.mIvLine = null;
    target.mWvView = null;
    target.mRlMusic = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
  }
}
