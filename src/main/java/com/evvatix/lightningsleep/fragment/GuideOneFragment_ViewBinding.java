/*
 * Connects GuideOneFragment's Next view. The constructor finds tv_next, stores it in mTvNext and
 * routes its clicks to onClick, and unbind reverses both steps.
 */
package com.evvatix.lightningsleep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

public class GuideOneFragment_ViewBinding implements Unbinder {
  private GuideOneFragment target;

  private View nextView;

  @UiThread
  public GuideOneFragment_ViewBinding(final GuideOneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one is handled, so a
    // fast double tap does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNext = null;

    // nextView holds its own reference because mTvNext has just been nulled. Removing the listener
    // stops taps from reaching the fragment after unbind.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
