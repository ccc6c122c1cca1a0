/*
 * Wires ShopFragment's layout to its fields using Butter Knife. The constructor looks up each
 * required view in source by id, casts it and stores it on the target, and hooks the title-right
 * icon and the sleep-start layout to the fragment's onClick. unbind reverses this by clearing
 * every field and detaching both listeners, and it may be called only once per binding.
 */
package com.evvatix.lightningsleep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.view.JudgeNestedScrollView;
import com.evvatix.lightningsleep.view.NoSlideViewPager;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Kept only so unbind can remove the click listener from the title-right icon; the sleep-start
   * layout is held the same way in the next field.
   */
  private View view2131689797;

  private View view2131689892;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type; the
    // quoted text names the field in that error.
    target.mIvTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    // Looked up as a plain View first because the same view is used both for the field cast and
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    view2131689797 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the clicked view; both
    // clickable views forward to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLayTitleHome = Utils.findRequiredViewAsType(source, R.id.lay_title_home, "field 'mLayTitleHome'", LinearLayout.class);
    target.mIvQuan3 = Utils.findRequiredViewAsType(source, R.id.iv_quan3, "field 'mIvQuan3'", ImageView.class);
    target.mIvQuan2 = Utils.findRequiredViewAsType(source, R.id.iv_quan2, "field 'mIvQuan2'", ImageView.class);
    target.mIvQuan1 = Utils.findRequiredViewAsType(source, R.id.iv_quan1, "field 'mIvQuan1'", ImageView.class);
    target.mTvSleepStart = Utils.findRequiredViewAsType(source, R.id.tv_sleep_start, "field 'mTvSleepStart'", TextView.class);
    target.mIvSleepImg = Utils.findRequiredViewAsType(source, R.id.iv_sleep_img, "field 'mIvSleepImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_sleep_start, "field 'mLaySleepStart' and method 'onClick'");
    target.mLaySleepStart = Utils.castView(view, R.id.lay_sleep_start, "field 'mLaySleepStart'", RelativeLayout.class);
    view2131689892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", SmartTabLayout.class);
    target.mVpTv = Utils.findRequiredViewAsType(source, R.id.viewpager_tv, "field 'mVpTv'", NoSlideViewPager.class);
    target.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mSvScroll'", JudgeNestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleText = null;
    target.mIvTitleRight = null;
    target.mLayTitleHome = null;
    target.mIvQuan3 = null;
    target.mIvQuan2 = null;
    target.mIvQuan1 = null;
    target.mTvSleepStart = null;
    target.mIvSleepImg = null;
    target.mLaySleepStart = null;
    target.mTabView = null;
    target.mVpTv = null;
    target.mSvScroll = null;

    // The listeners hold a reference to the fragment, so they are removed as well as the view
    // references.
    view2131689797.setOnClickListener(null);
    view2131689797 = null;
    view2131689892.setOnClickListener(null);
    view2131689892 = null;
  }
}
