/*
 * Looks up the toolbar, list and refresh layout by id under the given view (the window's decor
 * view by default) and stores them into the activity's fields. unbind sets all three back to null
 * and drops its target. A second call throws IllegalStateException.
 */
package com.sydevan.app.ui.feature;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChooseAuntActivity_ViewBinding implements Unbinder {
  private ChooseAuntActivity target;

  public ChooseAuntActivity_ViewBinding(ChooseAuntActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAuntActivity_ViewBinding(ChooseAuntActivity target, View source) {
    this.target = target;

    // Throws if the id is not found or the view has another type. The quoted field name goes into
    // that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChooseAuntActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
