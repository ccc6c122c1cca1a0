/*
 * Fills and clears MusicClassTyFragment's mRvMusicList: the constructor finds R.id.rv_music_list
 * in the source view as a RecyclerView, and unbind nulls the target reference and the field.
 */
package com.evvatix.lightningsleep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatix.lightningsleep.R;

public class MusicClassTyFragment_ViewBinding implements Unbinder {
  private MusicClassTyFragment target;

  @UiThread
  public MusicClassTyFragment_ViewBinding(MusicClassTyFragment target, View source) {
    this.target = target;

    // Throws if no view with that id exists or it is not a RecyclerView.
    target.mRvMusicList = Utils.findRequiredViewAsType(source, R.id.rv_music_list, "field 'mRvMusicList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicClassTyFragment target = this.target;
    // Calling unbind a second time throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMusicList = null;
  }
}
