/*
 * Looks up the cancel and confirm text views and the recycler view by id in the dialog's root and
 * stores them on the dialog; findRequiredViewAsType throws if one is missing or of another type.
 * unbind nulls them once, and a second call throws because target is cleared first.
 */
package com.sydevan.app.ui.feature.publishingRequirements;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public class PublishingTypeBottomDialog_ViewBinding implements Unbinder {
  private PublishingTypeBottomDialog target;

  public PublishingTypeBottomDialog_ViewBinding(PublishingTypeBottomDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishingTypeBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.recyclerView = null;
  }
}
