/*
 * Binds AuntFilterFragment to its layout by assigning the looked-up views into the fragment's
 * fields. It routes both send and cancel clicks to its onClick through debouncing listeners.
 * unbind reverses this, and a second call throws.
 */
package com.sydevan.app.ui.feature.auntList;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public final class AuntFilterFragment_ViewBinding implements Unbinder {
  private AuntFilterFragment target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View tvSendView;
  private View tvCancelView;

  public AuntFilterFragment_ViewBinding(final AuntFilterFragment target, View source) {
    this.target = target;

    target.recycler_view_type = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view_type'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.et_min = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'et_min'", EditText.class);
    target.et_max = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'et_max'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so one tap
    // sends the filter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuntFilterFragment target = this.target;
    // The target is nulled after the first unbind, which makes a repeat unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_type = null;
    target.ll_top = null;
    target.et_min = null;
    target.et_max = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
