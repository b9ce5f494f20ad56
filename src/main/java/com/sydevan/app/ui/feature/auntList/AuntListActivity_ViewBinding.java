/*
 * Binds AuntListActivity's DrawerLayout field to the view with the drawer_layout id, and clears
 * that field again in unbind.
 */
package com.sydevan.app.ui.feature.auntList;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public final class AuntListActivity_ViewBinding implements Unbinder {
  private AuntListActivity target;

  public AuntListActivity_ViewBinding(AuntListActivity target) {
    // The window's decor view is used as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AuntListActivity_ViewBinding(AuntListActivity target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    AuntListActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
  }
}
