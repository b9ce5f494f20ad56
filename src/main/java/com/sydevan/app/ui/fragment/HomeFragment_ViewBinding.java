/*
 * Fills seven HomeFragment view fields from the layout passed to the constructor: the refresh
 * layout, location text, top list, banner, tab bar, company list and employee list. No click
 * listeners are attached here. Each lookup throws if the id is absent or holds another view class,
 * so the layout must contain all seven.
 */
package com.sydevan.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.tablayout.CommonTabLayout;
import com.sydevan.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Links the views in fragment_home to the fragment's fields.
 */
public final class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind so the binding no longer holds the fragment; null here means unbind has
   * already run.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.recyclerViewCompany = Utils.findRequiredViewAsType(source, R.id.recycler_view_company, "field 'recyclerViewCompany'", RecyclerView.class);
    target.recyclerViewEmployee = Utils.findRequiredViewAsType(source, R.id.recycler_view_employee, "field 'recyclerViewEmployee'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets a discarded view hierarchy be freed while the fragment object lives
    // on.
    target.refreshLayout = null;
    target.tvLocation = null;
    target.rvTop = null;
    target.banner = null;
    target.tabLayout = null;
    target.recyclerViewCompany = null;
    target.recyclerViewEmployee = null;
  }
}
