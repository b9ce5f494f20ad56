/*
 * A Butter Knife view binding for CouponChildFragment. The constructor looks up recycler_view and
 * refreshLayout in the source view and assigns them to the fragment's fields; the lookup throws if
 * a view is missing or has the wrong type. unbind nulls those fields and drops its target
 * reference.
 */
package com.sydevan.app.ui.feature.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CouponChildFragment_ViewBinding implements Unbinder {
  private CouponChildFragment target;

  @UiThread
  public CouponChildFragment_ViewBinding(CouponChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponChildFragment target = this.target;
    // Once target is cleared, a second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
