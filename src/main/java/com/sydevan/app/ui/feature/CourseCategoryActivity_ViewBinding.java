/*
 * Binds CourseCategoryActivity's recycler view and refresh layout to its fields and clears them on
 * unbind. Both views are required: a missing id or a wrong view type fails at bind time.
 */
package com.sydevan.app.ui.feature;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CourseCategoryActivity_ViewBinding implements Unbinder {
  private CourseCategoryActivity target;

  public CourseCategoryActivity_ViewBinding(CourseCategoryActivity target) {
    // Uses the activity's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CourseCategoryActivity_ViewBinding(CourseCategoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseCategoryActivity target = this.target;
    // Guards against a double unbind; the first call sets target to null, so any second call ends
    // here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbinding.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
