/*
 * Binds SettingActivity's two SettingBar fields to their layout views and routes clicks on both to
 * the activity's onClick. It keeps each bound view so that unbind can later remove its listener
 * and then null the activity's fields. Once unbound, the object cannot be used again.
 */
package com.sydevan.app.ui.feature;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.sydevan.widget.layout.SettingBar;

public final class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the views after those fields
   * are nulled.
   */
  private View sbSettingClearView;

  private View sbSettingVersionView;

  /**
   * Searches for the views from the window's decor view, so the layout must already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.sb_setting_clear, "field 'mSbSettingClear' and method 'onClick'");
    target.mSbSettingClear = Utils.castView(view, R.id.sb_setting_clear, "field 'mSbSettingClear'", SettingBar.class);
    sbSettingClearView = view;
    // The debouncing listener drops rapid repeated clicks before they reach the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_version, "field 'mSbSettingVersion' and method 'onClick'");
    target.mSbSettingVersion = Utils.castView(view, R.id.sb_setting_version, "field 'mSbSettingVersion'", SettingBar.class);
    sbSettingVersionView = view;
    // The version row shares the same onClick, which tells the two rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbSettingClear = null;
    target.mSbSettingVersion = null;

    sbSettingClearView.setOnClickListener(null);
    sbSettingClearView = null;
    sbSettingVersionView.setOnClickListener(null);
    sbSettingVersionView = null;
  }
}
