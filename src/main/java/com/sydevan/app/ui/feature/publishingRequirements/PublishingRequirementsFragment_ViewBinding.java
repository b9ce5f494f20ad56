/*
 * Wires the publishing-requirements fragment to its layout. The constructor looks up each view by
 * id in the given root and stores it in the fragment's field. For five clickable views it also
 * attaches a debouncing listener that forwards every click to the fragment's single onClick. Those
 * clickable views are kept here so that unbind can null the fragment's fields and detach the
 * listeners. unbind may run only once after the constructor; a second call throws.
 */
package com.sydevan.app.ui.feature.publishingRequirements;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public final class PublishingRequirementsFragment_ViewBinding implements Unbinder {
  private PublishingRequirementsFragment target;

  /**
   * Each of these five view fields exists only so unbind can remove the click listener set in the
   * constructor; bt_send has no fragment field and is reachable only through btSendView.
   */
  private View llRightView;

  private View tvServiceSelectView;

  private View tvTimeSelectView;

  private View tvAfterSaleSelectView;

  private View btSendView;

  public PublishingRequirementsFragment_ViewBinding(final PublishingRequirementsFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvNameNumber = Utils.findRequiredViewAsType(source, R.id.tv_name_number, "field 'tvNameNumber'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // findRequiredView throws if the id is absent from the layout, using the quoted description in
    // the error; castView then checks the type, so a layout where ll_right is no longer a
    // RelativeLayout fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", RelativeLayout.class);
    llRightView = view;
    // The debouncing listener drops a click that follows another before the main thread runs its
    // next queued task, so rapid repeated taps do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which therefore has to tell the views apart by
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_select, "field 'tvServiceSelect' and method 'onClick'");
    target.tvServiceSelect = Utils.castView(view, R.id.tv_service_select, "field 'tvServiceSelect'", TextView.class);
    tvServiceSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_select, "field 'tvTimeSelect' and method 'onClick'");
    target.tvTimeSelect = Utils.castView(view, R.id.tv_time_select, "field 'tvTimeSelect'", TextView.class);
    tvTimeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sale_select, "field 'tvAfterSaleSelect' and method 'onClick'");
    target.tvAfterSaleSelect = Utils.castView(view, R.id.tv_after_sale_select, "field 'tvAfterSaleSelect'", TextView.class);
    tvAfterSaleSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_select_name = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tv_select_name'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    // The button is looked up but never stored on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onClick'");
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishingRequirementsFragment target = this.target;
    // Reading and then clearing target before anything else makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameNumber = null;
    target.tv_address = null;
    target.ivRight = null;
    target.llRight = null;
    target.tvServiceSelect = null;
    target.tvTimeSelect = null;
    target.tvAfterSaleSelect = null;
    target.tv_select_name = null;
    target.tvCount = null;
    target.etOther = null;

    // Detaching the listeners leaves the views with no path back to the fragment through the
    // anonymous listener classes.
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvServiceSelectView.setOnClickListener(null);
    tvServiceSelectView = null;
    tvTimeSelectView.setOnClickListener(null);
    tvTimeSelectView = null;
    tvAfterSaleSelectView.setOnClickListener(null);
    tvAfterSaleSelectView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
