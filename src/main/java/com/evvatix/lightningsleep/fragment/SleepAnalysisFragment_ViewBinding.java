/*
 * Binds SleepAnalysisFragment's single ViewPager field from the inflated layout and fails if the
 * viewpager id is absent or is not a ViewPager. unbind clears the field again and throws on a
 * second call because target is nulled first.
 */
package com.evvatix.lightningsleep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

public class SleepAnalysisFragment_ViewBinding implements Unbinder {
  private SleepAnalysisFragment target;

  @UiThread
  public SleepAnalysisFragment_ViewBinding(SleepAnalysisFragment target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
  }
}
