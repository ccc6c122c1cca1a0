/*
 * Connects AboutActivity's annotated fields to views found in its layout and forwards back-arrow
 * clicks to the activity's onClick. The constructor fills each field, failing at once if a
 * required view is absent or of the wrong type. It keeps the clicked view so that unbind can
 * detach its listener after clearing every field.
 */
package com.evvatix.lightningsleep.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

/**
 * Binds the title bar and the two labels of AboutActivity and sends back-arrow clicks to
 * onClick(View). unbind() may be called only once.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so unbind can remove the click listener set below.
   */
  private View view7f080076;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no source given, views are looked up in the activity's whole window, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onClick'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view7f080076 = view;
    // The debouncing listener ignores clicks that follow too closely on one already handled, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    target.mTvAboutName = Utils.findRequiredViewAsType(source, R.id.tv_about_name, "field 'mTvAboutName'", TextView.class);
    target.mTvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvAboutVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleText = null;
    target.mTvAboutName = null;
    target.mTvAboutVersion = null;

    view7f080076.setOnClickListener(null);
    view7f080076 = null;
  }
}
