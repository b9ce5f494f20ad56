/*
 * Binds MapActivity's annotated fields to the views with matching ids under a root view, and sends
 * taps on the send view to MapActivity.onClick. The one-argument constructor uses the activity
 * window's decor view as that root. findRequiredViewAsType fails when a view is absent or of
 * another type, and names the field in its message. unbind reverses the work by clearing each
 * field and the click listener. Because target is cleared on the first call, a second call throws.
 */
package com.sydevan.app.ui.feature.myAddress;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.sydevan.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvSendView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.scroll_view_map = Utils.findRequiredViewAsType(source, R.id.scroll_view_map, "field 'scroll_view_map'", NestedScrollView.class);
    target.recycler_view_map = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view_map'", RecyclerView.class);
    target.recycler_view_result = Utils.findRequiredViewAsType(source, R.id.recycler_view_result, "field 'recycler_view_result'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the previous one has
    // been handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // Clearing target first is what makes a repeated unbind fail here instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSearch = null;
    target.scroll_view_map = null;
    target.recycler_view_map = null;
    target.recycler_view_result = null;
    target.refreshLayout = null;
    target.mMapView = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
