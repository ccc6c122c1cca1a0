/*
 * Binds CollectionHFragment's five layout views to its fields when the view is created and clears
 * them again on unbind. The constructor looks each view up by id in source. findRequiredViewAsType
 * throws if a view is missing or of another type, and its message names the field.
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

public class CollectionHFragment_ViewBinding implements Unbinder {
  private CollectionHFragment target;

  @UiThread
  public CollectionHFragment_ViewBinding(CollectionHFragment target, View source) {
    this.target = target;

    target.mRvCollectionList = Utils.findRequiredViewAsType(source, R.id.rv_collection_list, "field 'mRvCollectionList'", RecyclerView.class);
    target.mRlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'mRlCollect'", RelativeLayout.class);
    target.mIvEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'mIvEmptyImg'", ImageView.class);
    target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mTvEmptyText'", TextView.class);
    target.mLayEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mLayEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionHFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the layout that was
    // bound.
    target.mRvCollectionList = null;
    target.mRlCollect = null;
    target.mIvEmptyImg = null;
    target.mTvEmptyText = null;
    target.mLayEmpty = null;
  }
}
