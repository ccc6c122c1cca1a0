/*
 * Fills MainActivity's five view fields from its layout when constructed and sets them back to
 * null on unbind, so the fields hold views only between those two calls.
 */
package com.evvatix.lightningsleep;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.view.SlideViewPager;

/**
 * Binds the tab group, its three buttons and the page pager of MainActivity. No view gets a
 * listener here: the tabs are wired in MainActivity.initListener. unbind() may be called only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window's decor view, so the layout must already be set;
    // BaseActivity.onCreate calls setContentView before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, naming the quoted
    // field in the message, so a layout change fails here at bind time.
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRg'", RadioGroup.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_main_content, "field 'mVp'", SlideViewPager.class);
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb_item1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb_item2, "field 'mRb2'", RadioButton.class);
    target.mRb3 = Utils.findRequiredViewAsType(source, R.id.rb_item3, "field 'mRb3'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind stop at the check above.
    this.target = null;

    target.mRg = null;
    target.mVp = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
  }
}
