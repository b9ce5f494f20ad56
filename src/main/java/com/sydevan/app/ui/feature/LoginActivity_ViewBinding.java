/*
 * Connects LoginActivity's four annotated view fields to their layout views and routes clicks on
 * the login button and code label to its onClick; unbind undoes all of it.
 */
package com.sydevan.app.ui.feature;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;
  private View tvCodeView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etLoginPhone'", EditText.class);
    // The login button is looked up once and kept both as the field and as btnLoginView, so unbind
    // can remove its listener; the debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btnLoginCommit' and method 'onClick'");
    target.btnLoginCommit = Utils.castView(view, R.id.bt_login, "field 'btnLoginCommit'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etYanZheng = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etYanZheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Can run only once: a second call throws because target has already been cleared. Fields and
   * listeners are nulled so the views no longer reference the activity.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etLoginPhone = null;
    target.btnLoginCommit = null;
    target.etYanZheng = null;
    target.tvCode = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
  }
}
