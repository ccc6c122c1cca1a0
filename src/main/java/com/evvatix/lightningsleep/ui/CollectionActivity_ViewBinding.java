/*
 * Connects CollectionActivity's title bar, tab strip and pager fields to views in its layout and
 * forwards back-arrow clicks to onClick. Each lookup fails at once if the id is absent or the view
 * has another type, so the layout must contain all four. The clicked view is held so unbind can
 * detach its listener after nulling the fields.
 */
package com.evvatix.lightningsleep.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds the title bar, tabs and pager of CollectionActivity and sends back-arrow clicks to
 * onClick(View). unbind() may be called only once.
 */
public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Holds the back arrow only so unbind can remove its listener.
   */
  private View view7f080076;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Searches the whole window, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onClick'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleText = null;
    target.mTabView = null;
    target.mViewPager = null;

    // Detaching the listener stops a late click from calling onClick on an activity whose fields
    // are now null.
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
  }
}
