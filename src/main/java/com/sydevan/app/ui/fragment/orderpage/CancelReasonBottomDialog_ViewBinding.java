/*
 * Looks up the dialog's four annotated views in the inflated layout and assigns them to its
 * fields; unbind nulls those fields again and clears the target.
 */
package com.sydevan.app.ui.fragment.orderpage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public class CancelReasonBottomDialog_ViewBinding implements Unbinder {
  private CancelReasonBottomDialog target;

  public CancelReasonBottomDialog_ViewBinding(CancelReasonBottomDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time rather than later.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btSend = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'btSend'", Button.class);
  }

  @Override
  public void unbind() {
    CancelReasonBottomDialog target = this.target;
    // Clearing target first makes the binding single-use: a second unbind call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.btSend = null;
  }
}
