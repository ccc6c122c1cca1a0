/*
 * Binds the submit button of MusicOntimeActivity. The constructor stores the view in mBtnSubmit
 * and routes its debounced clicks to the activity's onClick. unbind clears both the field and the
 * listener, and throws if it is called a second time.
 */
package com.evvatix.lightningsleep.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

public class MusicOntimeActivity_ViewBinding implements Unbinder {
  private MusicOntimeActivity target;

  /**
   * Keeps the button itself so unbind can still detach its listener after the activity's field has
   * been nulled.
   */
  private View view2131230765;

  /**
   * Searches the whole window through the decor view, so the activity's layout must already be
   * set.
   */
  @UiThread
  public MusicOntimeActivity_ViewBinding(MusicOntimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicOntimeActivity_ViewBinding(final MusicOntimeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131230765 = view;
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
    // Nulling target before anything else is what makes a repeated call hit the exception.
    MusicOntimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;

    view2131230765.setOnClickListener(null);
    view2131230765 = null;
  }
}
