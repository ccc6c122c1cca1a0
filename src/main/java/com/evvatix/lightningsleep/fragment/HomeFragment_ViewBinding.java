/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's field and routes clicks on the right title icon to
 * HomeFragment.onClick. unbind reverses all of this and may run only once per binding.
 */
package com.evvatix.lightningsleep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.view.JudgeNestedScrollView;
import com.evvatix.lightningsleep.view.PersonalViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f080099;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mIvTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    // Looked up once as a plain View so that the same instance can be cast into the field, kept
    // for unbind and given the click listener. Utils reports a missing id using the description
    // string.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    view7f080099 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread after handling one, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLayTitleHome = Utils.findRequiredViewAsType(source, R.id.lay_title_home, "field 'mLayTitleHome'", LinearLayout.class);
    target.mRvTjList = Utils.findRequiredViewAsType(source, R.id.rv_tj_list, "field 'mRvTjList'", RecyclerView.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", SmartTabLayout.class);
    target.mVpTv = Utils.findRequiredViewAsType(source, R.id.viewpager_tv, "field 'mVpTv'", PersonalViewPager.class);
    target.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mSvScroll'", JudgeNestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target null and throws. The target is cleared first, so the binding no
    // longer refers to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleText = null;
    target.mIvTitleRight = null;
    target.mLayTitleHome = null;
    target.mRvTjList = null;
    target.mTabView = null;
    target.mVpTv = null;
    target.mSvScroll = null;

    // Removing the listener stops the view from reaching the fragment through the anonymous
    // listener.
    view7f080099.setOnClickListener(null);
    view7f080099 = null;
  }
}
