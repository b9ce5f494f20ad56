/*
 * Binds MoreServiceActivity's recycler view field to its layout view and clears it again in
 * unbind.
 */
package com.sydevan.app.ui.feature;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public final class MoreServiceActivity_ViewBinding implements Unbinder {
  private MoreServiceActivity target;

  public MoreServiceActivity_ViewBinding(MoreServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreServiceActivity_ViewBinding(MoreServiceActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Throws on a second call, since target is nulled on the first; clearing the field drops the
   * activity's reference to the view.
   */
  @Override
  public void unbind() {
    MoreServiceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
