/*
 * Fills WebviewActivity's title bar views, home layout and web view from its layout and forwards
 * clicks on the right-hand title text to onClick. Only that text gets a listener here; the left
 * arrow and the home layout are bound as plain fields. Each lookup fails at once for a missing or
 * mistyped view. unbind nulls all five fields before detaching the one listener.
 */
package com.evvatix.lightningsleep.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

/**
 * Binds the title bar and the web view of WebviewActivity. The title's right text sends its
 * clicks to onClick(View). unbind() may be called only once.
 */
public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  /**
   * Holds the right title text so unbind can remove its listener.
   */
  private View view7f0801ac;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    target.mIvTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    view7f0801ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayTitleHome = Utils.findRequiredViewAsType(source, R.id.lay_title_home, "field 'mLayTitleHome'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleText = null;
    target.mTvTitleRight = null;
    target.mLayTitleHome = null;
    target.mWebView = null;

    // Removing the listener keeps a late click from reaching onClick after the fields have been
    // nulled.
    view7f0801ac.setOnClickListener(null);
    view7f0801ac = null;
  }
}
