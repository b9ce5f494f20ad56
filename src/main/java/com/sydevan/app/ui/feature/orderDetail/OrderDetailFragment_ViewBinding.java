/*
 * Binds the views of an OrderDetailFragment's layout to the fragment's fields and routes taps on
 * seven of them to the fragment's single onClick(View) handler. The constructor looks up every
 * view under the given root and fails at once if an id is absent or has the wrong type. It also
 * keeps its own reference to each clickable view. unbind releases all of this exactly once: it
 * nulls the fragment's fields and detaches the listeners, and a second call throws.
 */
package com.sydevan.app.ui.feature.orderDetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the owner can drop these view references when it no longer needs them.
 */
public final class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null here to detect a repeated call.
   */
  private OrderDetailFragment target;

  /**
   * Each of these click-view fields holds a clickable view apart from the fragment's own field.
   * unbind can then still remove the listener after it has nulled the fragment fields.
   */
  private View tvChakanXufeiClickView;

  private View tvTousuDianhuaClickView;

  private View tvLianxiShangjiaClickView;

  private View ivPhoto0ClickView;

  private View ivPhoto1ClickView;

  private View ivPhoto2ClickView;

  private View ivPhoto3ClickView;

  /**
   * source is the root to search. Every id below must exist in it, because findRequiredView and
   * findRequiredViewAsType throw an IllegalStateException naming the field when a view is missing,
   * and castView throws one when the type does not match.
   */
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so one lookup serves the cast into the
    // fragment field, the saved click-view field and the listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.cvTop = Utils.findRequiredViewAsType(source, R.id.cv_top, "field 'cvTop'", CardView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvChakanAunt = Utils.findRequiredViewAsType(source, R.id.tv_chakan_aunt, "field 'tvChakanAunt'", TextView.class);
    target.tvCompanyService = Utils.findRequiredViewAsType(source, R.id.tv_company_service, "field 'tvCompanyService'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvDownOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_down_order_time, "field 'tvDownOrderTime'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceMoney'", TextView.class);
    target.cvMid = Utils.findRequiredViewAsType(source, R.id.cv_mid, "field 'cvMid'", CardView.class);
    target.tvPayDingjin = Utils.findRequiredViewAsType(source, R.id.tv_pay_dingjin, "field 'tvPayDingjin'", TextView.class);
    target.tvYouhuiquanMoney = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan_money, "field 'tvYouhuiquanMoney'", TextView.class);
    target.tv_weikuan = Utils.findRequiredViewAsType(source, R.id.tv_weikuan, "field 'tv_weikuan'", TextView.class);
    target.tvTuikuan = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan, "field 'tvTuikuan'", TextView.class);
    target.tvYixufei = Utils.findRequiredViewAsType(source, R.id.tv_yixufei, "field 'tvYixufei'", TextView.class);
    // Clickable views are looked up untyped first and then cast. The description names both the
    // field and the method, so a failure reports which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_chakan_xufei, "field 'tvChakanXufei' and method 'onClick'");
    target.tvChakanXufei = Utils.castView(view, R.id.tv_chakan_xufei, "field 'tvChakanXufei'", TextView.class);
    tvChakanXufeiClickView = view;
    // The debouncing listener ignores further taps until the current one has been handled. All
    // seven listeners forward to the same target.onClick, so the fragment has to tell them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only fields placed between the clickable ones use a single typed lookup and get no
    // listener.
    target.tv_pay_dingjin_real = Utils.findRequiredViewAsType(source, R.id.tv_pay_dingjin_real, "field 'tv_pay_dingjin_real'", TextView.class);
    target.tv_weikuan_real = Utils.findRequiredViewAsType(source, R.id.tv_weikuan_real, "field 'tv_weikuan_real'", TextView.class);
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cv_bottom, "field 'cvBottom'", CardView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tousu_dianhua, "field 'tv_tousu_dianhua' and method 'onClick'");
    target.tv_tousu_dianhua = Utils.castView(view, R.id.tv_tousu_dianhua, "field 'tv_tousu_dianhua'", TextView.class);
    tvTousuDianhuaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lianxi_shangjia, "field 'tv_lianxi_shangjia' and method 'onClick'");
    target.tv_lianxi_shangjia = Utils.castView(view, R.id.tv_lianxi_shangjia, "field 'tv_lianxi_shangjia'", TextView.class);
    tvLianxiShangjiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_call = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    // The four photo views must be CircleImageView in the layout, or the cast fails at bind time.
    // They share the same onClick handler as the text buttons.
    view = Utils.findRequiredView(source, R.id.iv_photo_0, "field 'iv_photo_0' and method 'onClick'");
    target.iv_photo_0 = Utils.castView(view, R.id.iv_photo_0, "field 'iv_photo_0'", CircleImageView.class);
    ivPhoto0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_1, "field 'iv_photo_1' and method 'onClick'");
    target.iv_photo_1 = Utils.castView(view, R.id.iv_photo_1, "field 'iv_photo_1'", CircleImageView.class);
    ivPhoto1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_2, "field 'iv_photo_2' and method 'onClick'");
    target.iv_photo_2 = Utils.castView(view, R.id.iv_photo_2, "field 'iv_photo_2'", CircleImageView.class);
    ivPhoto2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_3, "field 'iv_photo_3' and method 'onClick'");
    target.iv_photo_3 = Utils.castView(view, R.id.iv_photo_3, "field 'iv_photo_3'", CircleImageView.class);
    ivPhoto3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_button_bar = Utils.findRequiredViewAsType(source, R.id.rl_button_bar, "field 'rl_button_bar'", RelativeLayout.class);
    // If any earlier lookup throws, the constructor stops there, and this field and any others
    // after the failing one stay unset.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's fields can still be reached
    // below.
    OrderDetailFragment target = this.target;
    // The first call leaves target null, so any later call fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the fragment's references to the view tree, so the views can
    // be collected even while the fragment object lives on.
    target.toolbar = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.rlHead = null;
    target.tvNamePhone = null;
    target.llName = null;
    target.tvAddress = null;
    target.cvTop = null;
    target.tvCompanyName = null;
    target.tvChakanAunt = null;
    target.tvCompanyService = null;
    target.tvServiceTime = null;
    target.tvOrderNumber = null;
    target.tvDownOrderTime = null;
    target.tvServiceMoney = null;
    target.cvMid = null;
    target.tvPayDingjin = null;
    target.tvYouhuiquanMoney = null;
    target.tv_weikuan = null;
    target.tvTuikuan = null;
    target.tvYixufei = null;
    target.tvChakanXufei = null;
    target.tv_pay_dingjin_real = null;
    target.tv_weikuan_real = null;
    target.cvBottom = null;
    target.tvA = null;
    target.tvB = null;
    target.tv_tousu_dianhua = null;
    target.tv_lianxi_shangjia = null;
    target.ll_call = null;
    target.iv_photo_0 = null;
    target.iv_photo_1 = null;
    target.iv_photo_2 = null;
    target.iv_photo_3 = null;
    target.rl_button_bar = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the fragment and would otherwise keep it reachable from the detached views.
    tvChakanXufeiClickView.setOnClickListener(null);
    tvChakanXufeiClickView = null;
    tvTousuDianhuaClickView.setOnClickListener(null);
    tvTousuDianhuaClickView = null;
    tvLianxiShangjiaClickView.setOnClickListener(null);
    tvLianxiShangjiaClickView = null;
    ivPhoto0ClickView.setOnClickListener(null);
    ivPhoto0ClickView = null;
    ivPhoto1ClickView.setOnClickListener(null);
    ivPhoto1ClickView = null;
    ivPhoto2ClickView.setOnClickListener(null);
    ivPhoto2ClickView = null;
    ivPhoto3ClickView.setOnClickListener(null);
    ivPhoto3ClickView = null;
  }
}
