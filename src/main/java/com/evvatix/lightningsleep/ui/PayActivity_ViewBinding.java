/*
 * Wires the payment screen's views to a PayActivity. The constructor looks up each required view
 * by id, casts it and stores it in the activity's fields. For seven clickable views it also
 * installs a debouncing listener that forwards every click to target.onClick. Those seven views
 * are kept in private fields so unbind can later detach their listeners. unbind nulls every
 * activity field and listener and drops the target, so it must come after construction and may run
 * only once.
 */
package com.evvatix.lightningsleep.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

/**
 * Implements Unbinder so the owning activity can release all view references through one unbind
 * call.
 */
public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects a second
   * call.
   */
  private PayActivity target;

  /**
   * Each of these seven fields holds a view that got a click listener, kept only so unbind can
   * clear that listener.
   */
  private View ivTitleLeftView;
  private View layVipYearView;
  private View layVipMonthView;
  private View ivWenhaoView;
  private View rlWechatView;
  private View rlAlipayView;
  private View tvPayView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's current content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // absent, so a layout missing any of these ids fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onClick'");
    // castView checks the found view against ImageView and fails with the field name if the layout
    // used another widget type.
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has moved on, so a quick double tap reaches onClick once; all seven listeners call the same
    // onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.mLayTitleHome = Utils.findRequiredViewAsType(source, R.id.lay_title_home, "field 'mLayTitleHome'", LinearLayout.class);
    target.mTvVipYear = Utils.findRequiredViewAsType(source, R.id.tv_vip_year, "field 'mTvVipYear'", TextView.class);
    target.mTvVipYearUnit = Utils.findRequiredViewAsType(source, R.id.tv_vip_year_unit, "field 'mTvVipYearUnit'", TextView.class);
    target.mTvVipYearMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_year_money, "field 'mTvVipYearMoney'", TextView.class);
    target.mTvVipYearZero = Utils.findRequiredViewAsType(source, R.id.tv_vip_year_zero, "field 'mTvVipYearZero'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_vip_year, "field 'mLayVipYear' and method 'onClick'");
    target.mLayVipYear = Utils.castView(view, R.id.lay_vip_year, "field 'mLayVipYear'", LinearLayout.class);
    layVipYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVipMonth = Utils.findRequiredViewAsType(source, R.id.tv_vip_month, "field 'mTvVipMonth'", TextView.class);
    target.mTvVipMonthUnit = Utils.findRequiredViewAsType(source, R.id.tv_vip_month_unit, "field 'mTvVipMonthUnit'", TextView.class);
    target.mTvVipMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_month_money, "field 'mTvVipMonthMoney'", TextView.class);
    target.mTvVipMonthZero = Utils.findRequiredViewAsType(source, R.id.tv_vip_month_zero, "field 'mTvVipMonthZero'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_vip_month, "field 'mLayVipMonth' and method 'onClick'");
    target.mLayVipMonth = Utils.castView(view, R.id.lay_vip_month, "field 'mLayVipMonth'", LinearLayout.class);
    layVipMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast type here is CheckBox, so a layout using another widget for rb_fee fails at bind
    // time.
    target.mRbFee = Utils.findRequiredViewAsType(source, R.id.rb_fee, "field 'mRbFee'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_wenhao, "field 'mIvWenhao' and method 'onClick'");
    target.mIvWenhao = Utils.castView(view, R.id.iv_wenhao, "field 'mIvWenhao'", ImageView.class);
    ivWenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'mRbWechat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mRlWechat' and method 'onClick'");
    target.mRlWechat = Utils.castView(view, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRbAilpay = Utils.findRequiredViewAsType(source, R.id.rb_ailpay, "field 'mRbAilpay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'onClick'");
    target.mRlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvPayDescription = Utils.findRequiredViewAsType(source, R.id.tv_pay_description, "field 'mTvPayDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    tvPayView = view;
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
    PayActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must call it once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the instance counts as unbound even if a later
    // step throws.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy; any access to
    // them afterward gets null.
    target.mIvTitleLeft = null;
    target.mTvTitleText = null;
    target.mTvTitleRight = null;
    target.mLayTitleHome = null;
    target.mTvVipYear = null;
    target.mTvVipYearUnit = null;
    target.mTvVipYearMoney = null;
    target.mTvVipYearZero = null;
    target.mLayVipYear = null;
    target.mTvVipMonth = null;
    target.mTvVipMonthUnit = null;
    target.mTvVipMonthMoney = null;
    target.mTvVipMonthZero = null;
    target.mLayVipMonth = null;
    target.mRbFee = null;
    target.mIvWenhao = null;
    target.mRbWechat = null;
    target.mRlWechat = null;
    target.mRbAilpay = null;
    target.mRlAlipay = null;
    target.mTvPayMoney = null;
    target.mTvPayDescription = null;
    target.mTvPay = null;

    // Listeners are removed before the stored views are dropped, because each anonymous listener
    // holds the target and would otherwise keep the activity reachable from its view.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    layVipYearView.setOnClickListener(null);
    layVipYearView = null;
    layVipMonthView.setOnClickListener(null);
    layVipMonthView = null;
    ivWenhaoView.setOnClickListener(null);
    ivWenhaoView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
