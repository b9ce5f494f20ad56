/*
 * Binds AuntListFragment's annotated view fields to views found by id in the given root, and sends
 * debounced clicks on the filter row to its OnClick. unbind reverses this, nulling the fields and
 * removing the listener.
 */
package com.sydevan.app.ui.feature.auntList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.sydevan.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AuntListFragment_ViewBinding implements Unbinder {
  private AuntListFragment target;

  private View rlFliterView;

  public AuntListFragment_ViewBinding(AuntListFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all of these views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.recyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewBottom'", RecyclerView.class);
    target.recyclerViewHeader = Utils.findRequiredViewAsType(source, R.id.recycler_view_header, "field 'recyclerViewHeader'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    view = Utils.findRequiredView(source, R.id.rl_fliter, "method 'OnClick'");
    rlFliterView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuntListFragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerViewBottom = null;
    target.recyclerViewHeader = null;
    // After unbinding, refreshLayout is null, which the fragment's network callbacks check before
    // touching the UI.
    target.refreshLayout = null;
    target.status_bar = null;

    rlFliterView.setOnClickListener(null);
    rlFliterView = null;
  }
}
