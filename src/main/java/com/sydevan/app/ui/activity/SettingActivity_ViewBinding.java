/*
 * Connects SettingActivity's three SettingBar fields to views from a layout and routes each view's
 * clicks to the activity's onClick. The constructor looks up each required id, casts it to
 * SettingBar, stores it in the activity field, and keeps its own reference so that unbind can
 * later remove the listener. Call unbind only once after binding; a second call throws.
 */
package com.sydevan.app.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.sydevan.widget.layout.SettingBar;

public final class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private SettingActivity target;

  private View clearSettingView;

  private View versionSettingView;

  private View logoutSettingView;

  /**
   * Uses the window's decor view as the root to search, so the activity's content must already be
   * set when this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so a layout without
    // this row breaks binding immediately.
    view = Utils.findRequiredView(source, R.id.sb_setting_clear, "field 'mSbSettingClear' and method 'onClick'");
    target.mSbSettingClear = Utils.castView(view, R.id.sb_setting_clear, "field 'mSbSettingClear'", SettingBar.class);
    clearSettingView = view;
    // The debouncing listener collapses rapid repeat taps into one call. All three rows share the
    // same target method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_version, "field 'mSbSettingVersion' and method 'onClick'");
    target.mSbSettingVersion = Utils.castView(view, R.id.sb_setting_version, "field 'mSbSettingVersion'", SettingBar.class);
    versionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_log_out, "field 'sbLogout' and method 'onClick'");
    target.sbLogout = Utils.castView(view, R.id.sb_log_out, "field 'sbLogout'", SettingBar.class);
    logoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads the target into a local, then nulls the field first, so a second call hits the null
   * check and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbSettingClear = null;
    target.mSbSettingVersion = null;
    target.sbLogout = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity. Nulling the fields then lets the views be collected.
    clearSettingView.setOnClickListener(null);
    clearSettingView = null;
    versionSettingView.setOnClickListener(null);
    versionSettingView = null;
    logoutSettingView.setOnClickListener(null);
    logoutSettingView = null;
  }
}
