/*
 * Binds SplashActivity's single FrameLayout field to its layout view, and clears it again on
 * unbind. Calling unbind a second time throws.
 */
package com.sydevan.app.ui.feature;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public final class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Checks both that the id exists and that the view is a FrameLayout, with a message naming the
    // field if either check fails.
    target.fm_splash = Utils.findRequiredViewAsType(source, R.id.fm_splash, "field 'fm_splash'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Prevents unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fm_splash = null;
  }
}
