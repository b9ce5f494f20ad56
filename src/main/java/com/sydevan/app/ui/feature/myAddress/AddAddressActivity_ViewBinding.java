/*
 * Wires AddAddressActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners on tv_send and
 * tv_diqu that forward to onClick. unbind undoes all of this and may run only once.
 */
package com.sydevan.app.ui.feature.myAddress;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.hjq.bar.TitleBar;

public final class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View tvSendView;

  private View tvDiquView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted string names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.ns = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ns'", NestedScrollView.class);
    // tv_send is both a field and a click target, so the view is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    // The raw view is kept so that unbind can still detach its listener after the field is
    // cleared.
    tvSendView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_diqu follows the same pattern and shares the same onClick, which tells the two apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_diqu, "field 'tvDiqu' and method 'onClick'");
    target.tvDiqu = Utils.castView(view, R.id.tv_diqu, "field 'tvDiqu'", TextView.class);
    tvDiquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etContact = null;
    target.etNumber = null;
    target.etAddress = null;
    target.ns = null;
    target.tvSend = null;
    target.tvDiqu = null;

    // Removing the listeners stops both views from calling back into the activity after unbinding.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvDiquView.setOnClickListener(null);
    tvDiquView = null;
  }
}
