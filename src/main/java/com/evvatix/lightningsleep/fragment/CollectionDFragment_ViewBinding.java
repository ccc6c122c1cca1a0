/*
 * Binds CollectionDFragment's five @BindView fields to views found by id in the given root view,
 * and clears them again on unbind. The constructor must run after the layout is inflated, because
 * each lookup needs its view to be present.
 */
package com.evvatix.lightningsleep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

public class CollectionDFragment_ViewBinding implements Unbinder {
  private CollectionDFragment target;

  @UiThread
  public CollectionDFragment_ViewBinding(CollectionDFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.mRvCollectionList = Utils.findRequiredViewAsType(source, R.id.rv_collection_list, "field 'mRvCollectionList'", RecyclerView.class);
    target.mRlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'mRlCollect'", RelativeLayout.class);
    target.mIvEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'mIvEmptyImg'", ImageView.class);
    target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mTvEmptyText'", TextView.class);
    target.mLayEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mLayEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCollectionList = null;
    target.mRlCollect = null;
    target.mIvEmptyImg = null;
    target.mTvEmptyText = null;
    target.mLayEmpty = null;
  }
}
