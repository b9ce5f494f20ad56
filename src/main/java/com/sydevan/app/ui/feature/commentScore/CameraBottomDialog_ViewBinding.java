/*
 * Butter Knife binding for CameraBottomDialog. It fills the three text view fields from the
 * dialog's layout and fails if a view is missing or has the wrong type. unbind() clears the same
 * fields and can run only once.
 */
package com.sydevan.app.ui.feature.commentScore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public class CameraBottomDialog_ViewBinding implements Unbinder {
  private CameraBottomDialog target;

  public CameraBottomDialog_ViewBinding(CameraBottomDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tv_camera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraBottomDialog target = this.target;
    // Calling unbind() again after the fields are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tv_camera = null;
    target.tv_select = null;
  }
}
