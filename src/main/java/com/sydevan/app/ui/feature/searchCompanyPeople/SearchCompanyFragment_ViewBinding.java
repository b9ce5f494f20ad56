/*
 * Binds SearchCompanyFragment's back button, search box, history panel, result and history lists
 * and tab bar to its fields. Clicks on the back, delete and search views all go to the fragment's
 * single onClick, which must tell them apart by view id. Each required lookup throws if the layout
 * lacks the id, and the typed lookups also throw if the id holds a different view class. unbind
 * reverses all of this once and throws if called again.
 */
package com.sydevan.app.ui.feature.searchCompanyPeople;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.sydevan.app.R;
import com.sydevan.widget.view.ClearEditText;

public final class SearchCompanyFragment_ViewBinding implements Unbinder {
  private SearchCompanyFragment target;

  /**
   * The click views are kept here so unbind can remove their listeners. ivBack is both a field and
   * a click target; the other two are only click targets.
   */
  private View ivBackView;

  private View ivDeleteView;

  private View tvSearchView;

  public SearchCompanyFragment_ViewBinding(final SearchCompanyFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivBack field and its click listener, and castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.recyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recycler_view_result, "field 'recyclerViewResult'", RecyclerView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'recyclerViewHistory'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.llHistory = null;
    target.recyclerViewResult = null;
    target.recyclerViewHistory = null;
    target.tabLayout = null;

    // Removing the listeners drops the anonymous callbacks that hold the fragment, so these views
    // no longer reach it after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
