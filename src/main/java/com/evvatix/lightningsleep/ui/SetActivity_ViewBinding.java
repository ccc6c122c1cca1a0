/*
 * Binds the widgets of a SetActivity's layout to its fields and routes taps on nine of them to the
 * activity's single onClick method, then undoes both in unbind. The two-argument constructor looks
 * up every view under the given root and assigns it to the matching target field. For each
 * clickable view it also keeps a private reference, so unbind can detach the listener after the
 * target's fields are cleared. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. unbind may run only once per binding.
 */
package com.evvatix.lightningsleep.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it is set to null in unbind, which is how a second unbind is
   * detected.
   */
  private SetActivity target;

  /**
   * These view fields exist only so unbind can remove click listeners, because the target's own
   * fields are nulled before that happens.
   */
  private View view7f0801ac;

  private View view7f0800a4;

  private View view7f0800a5;

  private View view7f0800ba;

  private View view7f0800b8;

  private View view7f0800af;

  private View view7f080111;

  private View view7f080181;

  private View view7f0800a2;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // The decor view covers the whole window, so every id is searched across the activity's
    // content; binding before the layout is inflated leaves required views missing and the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent under source, and the quoted text names the field
    // in the error message; the AsType form also fails if the view is not an ImageView.
    target.mIvTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    // Clickable views are fetched untyped first so the same instance can be cast for the field and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    view7f0801ac = view;
    // Each tap is forwarded to the activity's shared onClick with the tapped view, so the activity
    // must tell the nine views apart by id; the debouncing listener drops a tap that arrives too
    // soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayTitleHome = Utils.findRequiredViewAsType(source, R.id.lay_title_home, "field 'mLayTitleHome'", LinearLayout.class);
    // Both toggles are bound to fields only; no listener is attached to them here.
    target.mToggleCheckPlay = Utils.findRequiredViewAsType(source, R.id.toggle_check_play, "field 'mToggleCheckPlay'", ToggleButton.class);
    target.mToggleCheckSync = Utils.findRequiredViewAsType(source, R.id.toggle_check_sync, "field 'mToggleCheckSync'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.lay_app_logo, "field 'mLayAppLogo' and method 'onClick'");
    target.mLayAppLogo = Utils.castView(view, R.id.lay_app_logo, "field 'mLayAppLogo'", LinearLayout.class);
    view7f0800a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_buy, "field 'mLayBuy' and method 'onClick'");
    target.mLayBuy = Utils.castView(view, R.id.lay_buy, "field 'mLayBuy'", LinearLayout.class);
    view7f0800a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_server, "field 'mLayServer' and method 'onClick'");
    target.mLayServer = Utils.castView(view, R.id.lay_server, "field 'mLayServer'", LinearLayout.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_policy, "field 'mLayPolicy' and method 'onClick'");
    target.mLayPolicy = Utils.castView(view, R.id.lay_policy, "field 'mLayPolicy'", LinearLayout.class);
    view7f0800b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_explain, "field 'mLayExplain' and method 'onClick'");
    target.mLayExplain = Utils.castView(view, R.id.lay_explain, "field 'mLayExplain'", LinearLayout.class);
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the text is bound here; taps are taken by the enclosing rl_version layout bound next.
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'mRlVersion' and method 'onClick'");
    target.mRlVersion = Utils.castView(view, R.id.rl_version, "field 'mRlVersion'", RelativeLayout.class);
    view7f080111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onClick'");
    target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    view7f080181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_about, "field 'mLayAbout' and method 'onClick'");
    target.mLayAbout = Utils.castView(view, R.id.lay_about, "field 'mLayAbout'", LinearLayout.class);
    view7f0800a2 = view;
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
    SetActivity target = this.target;
    // A repeated call fails fast instead of touching views whose listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the layout's views.
    target.mIvTitleLeft = null;
    target.mTvTitleText = null;
    target.mTvTitleRight = null;
    target.mLayTitleHome = null;
    target.mToggleCheckPlay = null;
    target.mToggleCheckSync = null;
    target.mLayAppLogo = null;
    target.mLayBuy = null;
    target.mLayServer = null;
    target.mLayPolicy = null;
    target.mLayExplain = null;
    target.mTvVersionCode = null;
    target.mRlVersion = null;
    target.mTvExit = null;
    target.mLayAbout = null;

    // Listener removal goes through the private copies because the target fields are already null
    // at this point, and it also releases the anonymous listeners that hold the target.
    view7f0801ac.setOnClickListener(null);
    view7f0801ac = null;
    view7f0800a4.setOnClickListener(null);
    view7f0800a4 = null;
    view7f0800a5.setOnClickListener(null);
    view7f0800a5 = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
    view7f080111.setOnClickListener(null);
    view7f080111 = null;
    view7f080181.setOnClickListener(null);
    view7f080181 = null;
    view7f0800a2.setOnClickListener(null);
    view7f0800a2 = null;
  }
}
