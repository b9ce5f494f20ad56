/*
 * Connects FilterFragment to an inflated view. It fills the RecyclerView, the top layout and both
 * age fields by id from source, and it sends debounced tv_send clicks to onClick. unbind clears
 * all of this and may run only once.
 */
package com.sydevan.app.ui.feature.filter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public final class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  private View tvSendView;

  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    View view;
    // source is the root that is searched. A missing or wrongly typed view throws an error that
    // names the quoted field.
    target.recycler_view_type = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view_type'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.et_min = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'et_min'", EditText.class);
    target.et_max = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'et_max'", EditText.class);
    // tv_send has no field, only a listener, so the view is kept here for unbind to detach it.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterFragment target = this.target;
    // A second call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_type = null;
    target.ll_top = null;
    target.et_min = null;
    target.et_max = null;

    // Detaching the listener stops clicks from reaching the fragment after unbinding.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
