/*
 * Binds the views of a SleepActivity's layout to its fields, sending taps on the sleep-clock text
 * to onClick and long presses on the close text to onLongClick. The constructor resolves each id
 * under the root and keeps the two views that get listeners, so unbind can detach them. unbind
 * clears the fields and listeners once and throws if called again.
 */
package com.evvatix.lightningsleep.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SleepActivity_ViewBinding implements Unbinder {
  private SleepActivity target;

  /**
   * Kept only so unbind can clear the listener on this view after the target fields are nulled.
   */
  private View view2131624057;

  private View view2131624246;

  @UiThread
  public SleepActivity_ViewBinding(SleepActivity target) {
    // Looks up ids across the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepActivity_ViewBinding(final SleepActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'mViewGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sleep_clock, "field 'mTvSleepClock' and method 'onClick'");
    target.mTvSleepClock = Utils.castView(view, R.id.tv_sleep_clock, "field 'mTvSleepClock'", TextView.class);
    view2131624057 = view;
    // Taps are debounced and passed to the activity's shared onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSleepLong = Utils.findRequiredViewAsType(source, R.id.tv_sleep_long, "field 'mTvSleepLong'", TextView.class);
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    // The title's right text is bound without a listener here, so it has no click handling from
    // this binding.
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.mLayTitleHome = Utils.findRequiredViewAsType(source, R.id.lay_title_home, "field 'mLayTitleHome'", LinearLayout.class);
    target.mCivImage = Utils.findRequiredViewAsType(source, R.id.civ_image, "field 'mCivImage'", CircleImageView.class);
    target.mRlYuan = Utils.findRequiredViewAsType(source, R.id.rl_yuan, "field 'mRlYuan'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sleep_close, "field 'mTvSleepClose' and method 'onLongClick'");
    target.mTvSleepClose = Utils.castView(view, R.id.tv_sleep_close, "field 'mTvSleepClose'", TextView.class);
    view2131624246 = view;
    // This long-click listener is not debounced; the activity's return value is passed straight
    // back, so true consumes the press and false lets the normal click handling follow.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.mRlSleep = Utils.findRequiredViewAsType(source, R.id.rl_sleep, "field 'mRlSleep'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepActivity target = this.target;
    // A second unbind throws rather than clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mViewGroup = null;
    target.mTvSleepClock = null;
    target.mTvSleepLong = null;
    target.mTvTitleText = null;
    target.mTvTitleRight = null;
    target.mLayTitleHome = null;
    target.mCivImage = null;
    target.mRlYuan = null;
    target.mTvSleepClose = null;
    target.mRlSleep = null;

    view2131624057.setOnClickListener(null);
    view2131624057 = null;
    // The long-press handler must be cleared with setOnLongClickListener to match how it was set;
    // clearing the click listener would leave it attached.
    view2131624246.setOnLongClickListener(null);
    view2131624246 = null;
  }
}
