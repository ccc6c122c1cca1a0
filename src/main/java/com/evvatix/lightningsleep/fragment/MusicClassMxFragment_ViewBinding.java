/*
 * Binds MusicClassMxFragment's only view, the RecyclerView with id rv_music_list, into
 * mRvMusicList and clears it again in unbind, which throws if called a second time.
 */
package com.evvatix.lightningsleep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

public class MusicClassMxFragment_ViewBinding implements Unbinder {
  private MusicClassMxFragment target;

  @UiThread
  public MusicClassMxFragment_ViewBinding(MusicClassMxFragment target, View source) {
    this.target = target;

    target.mRvMusicList = Utils.findRequiredViewAsType(source, R.id.rv_music_list, "field 'mRvMusicList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicClassMxFragment target = this.target;
    // Because target is cleared before the field, a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMusicList = null;
  }
}
