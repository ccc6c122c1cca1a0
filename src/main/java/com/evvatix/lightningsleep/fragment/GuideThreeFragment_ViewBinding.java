/*
 * Connects GuideThreeFragment's Next view in the same way as the other guide bindings. tv_next is
 * found and cast to TextView into mTvNext, and its clicks go to onClick until unbind.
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

public class GuideThreeFragment_ViewBinding implements Unbinder {
  private GuideThreeFragment target;

  private View nextView;

  @UiThread
  public GuideThreeFragment_ViewBinding(final GuideThreeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no tv_next, and its message names both the field
    // and the method that need the view.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextView = view;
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
    GuideThreeFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
