/*
 * Connects MusicClassZrFragment to its layout by finding rv_music_list in the given root view and
 * storing it in mRvMusicList. It throws if that view is missing or has the wrong type, and unbind
 * clears the field again.
 */
package com.evvatix.lightningsleep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

public class MusicClassZrFragment_ViewBinding implements Unbinder {
  private MusicClassZrFragment target;

  @UiThread
  public MusicClassZrFragment_ViewBinding(MusicClassZrFragment target, View source) {
    this.target = target;

    target.mRvMusicList = Utils.findRequiredViewAsType(source, R.id.rv_music_list, "field 'mRvMusicList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicClassZrFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMusicList = null;
  }
}
