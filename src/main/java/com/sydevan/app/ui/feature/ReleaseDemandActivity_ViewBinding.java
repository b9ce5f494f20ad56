/*
 * Binds fourteen views of ReleaseDemandActivity to its fields and clears them on unbind. Every id
 * is required: a missing view or a wrong type fails at bind time, and unbind nulls exactly the
 * fields that were set. The one-argument constructor searches from the window decor view; the
 * two-argument one takes an explicit root.
 */
package com.sydevan.app.ui.feature;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.sydevan.app.R;

public final class ReleaseDemandActivity_ViewBinding implements Unbinder {
  private ReleaseDemandActivity target;

  /**
   * Delegates to the two-argument constructor with the decor view as the search root.
   */
  public ReleaseDemandActivity_ViewBinding(ReleaseDemandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The order of lookups does not matter; each field is found independently by its id.
   */
  public ReleaseDemandActivity_ViewBinding(ReleaseDemandActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tv_fuwu_type = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_type, "field 'tv_fuwu_type'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    // ll_select is bound as a plain View with no type check, so any kind of view with that id is
    // accepted.
    target.ll_select = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select'");
    target.tvQita = Utils.findRequiredViewAsType(source, R.id.tv_qita, "field 'tvQita'", TextView.class);
    target.etGongziyuqi = Utils.findRequiredViewAsType(source, R.id.et_gongziyuqi, "field 'etGongziyuqi'", EditText.class);
    target.etXuqiu = Utils.findRequiredViewAsType(source, R.id.et_xuqiu, "field 'etXuqiu'", EditText.class);
    // The send button must be a Button or a subclass of it; any other view type fails here.
    target.bt_send = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'bt_send'", Button.class);
  }

  @Override
  public void unbind() {
    ReleaseDemandActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added to one list must be added
    // to the other.
    target.toolbar = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.tvContact = null;
    target.etContact = null;
    target.tvNumber = null;
    target.etNumber = null;
    target.tv_fuwu_type = null;
    target.tv_select = null;
    target.ll_select = null;
    target.tvQita = null;
    target.etGongziyuqi = null;
    target.etXuqiu = null;
    target.bt_send = null;
  }
}
