/*
 * Binds MusicSleepActivity to its layout. Six views are found by id under a root view and stored
 * in the activity's fields. The two clickable ones, tv_title_right and iv_sleep_close, get
 * debounced listeners that pass the clicked view to the activity's onClick. unbind reverses all of
 * this once, nulling the fields and removing both listeners, and a second call throws.
 */
package com.evvatix.lightningsleep.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

public class MusicSleepActivity_ViewBinding implements Unbinder {
  private MusicSleepActivity target;

  /**
   * Holds iv_sleep_close, while the next field holds tv_title_right; both are kept only so unbind
   * can detach their listeners.
   */
  private View view2131230867;

  private View view2131231148;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be in place
   * before this runs.
   */
  @UiThread
  public MusicSleepActivity_ViewBinding(MusicSleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view whose class does not match its field, stops binding with an exception
   * naming that field, and the fields assigned so far stay in place.
   */
  @UiThread
  public MusicSleepActivity_ViewBinding(final MusicSleepActivity target, View source) {
    this.target = target;

    View view;
    target.mTvSleepClock = Utils.findRequiredViewAsType(source, R.id.tv_sleep_clock, "field 'mTvSleepClock'", TextView.class);
    target.mTvSleepLong = Utils.findRequiredViewAsType(source, R.id.tv_sleep_long, "field 'mTvSleepLong'", TextView.class);
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    // tv_title_right is looked up once and then reused for the field, the stored view and the
    // listener, so all three refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'mPbBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_sleep_close, "field 'mIvSleepClose' and method 'onClick'");
    target.mIvSleepClose = Utils.castView(view, R.id.iv_sleep_close, "field 'mIvSleepClose'", ImageView.class);
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw. The listeners are removed because each one
   * captures the activity, and views that live on would otherwise keep it reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    MusicSleepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSleepClock = null;
    target.mTvSleepLong = null;
    target.mTvTitleText = null;
    target.mTvTitleRight = null;
    target.mPbBar = null;
    target.mIvSleepClose = null;

    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
  }
}
