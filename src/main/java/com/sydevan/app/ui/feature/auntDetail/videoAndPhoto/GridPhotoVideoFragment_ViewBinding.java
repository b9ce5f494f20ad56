/*
 * Binds GridPhotoVideoFragment's recycler view and clears it on unbind; the view is required and
 * must be a RecyclerView.
 */
package com.sydevan.app.ui.feature.auntDetail.videoAndPhoto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public final class GridPhotoVideoFragment_ViewBinding implements Unbinder {
  private GridPhotoVideoFragment target;

  /**
   * Fragments have no window of their own, so only the constructor that takes an explicit root
   * view exists.
   */
  public GridPhotoVideoFragment_ViewBinding(GridPhotoVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GridPhotoVideoFragment target = this.target;
    // unbind works once only: it clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
