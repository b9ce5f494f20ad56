/*
 * Binds the views of an inflated aunt-detail layout to fields of AuntDetailFragment and later
 * releases them. The constructor looks up every view by id in the root view `source` and stores
 * each one in the matching fragment field. Five clickable views (the image count, three photo
 * slots and the send button) also get debounced click listeners, and all of them forward to the
 * single `target.onClick`. The binding keeps its own reference to each clickable view so `unbind`
 * can detach the listeners after it has nulled the fragment's fields. `unbind` works once: a
 * second call throws.
 */
package com.sydevan.app.ui.feature.auntDetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AuntDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until `unbind` runs. Null afterwards, which is how `unbind` detects a
   * repeated call.
   */
  private AuntDetailFragment target;

  /**
   * Kept separately from the fragment's field so `unbind` can still reach this view to remove its
   * listener after nulling `target.tvImageCount`; the next three fields and `btSendView` serve the
   * same purpose.
   */
  private View tvImageCountView;

  private View ivOneFengcaiView;

  private View ivTwoFengcaiView;

  private View ivThreeFengcaiView;

  private View btSendView;

  public AuntDetailFragment_ViewBinding(final AuntDetailFragment target, View source) {
    this.target = target;

    // Temporary used only for the clickable views, each of which needs both a typed field and a
    // listener.
    View view;
    // Each required lookup throws if the id is absent under `source` or the view is not of the
    // requested type. The quoted description names the field in that error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQuanweirenzheng = Utils.findRequiredViewAsType(source, R.id.tv_quanweirenzheng, "field 'tvQuanweirenzheng'", TextView.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
    target.tvJingyan = Utils.findRequiredViewAsType(source, R.id.tv_jingyan, "field 'tvJingyan'", TextView.class);
    target.tvHuji = Utils.findRequiredViewAsType(source, R.id.tv_huji, "field 'tvHuji'", TextView.class);
    target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rlSecond'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.llShenfenrenzheng = Utils.findRequiredViewAsType(source, R.id.ll_shenfenrenzheng, "field 'llShenfenrenzheng'", LinearLayout.class);
    target.llBeijing = Utils.findRequiredViewAsType(source, R.id.ll_beijing, "field 'llBeijing'", LinearLayout.class);
    target.llJiankangjineng = Utils.findRequiredViewAsType(source, R.id.ll_jiankangjineng, "field 'llJiankangjineng'", LinearLayout.class);
    target.llShimingshangjia = Utils.findRequiredViewAsType(source, R.id.ll_shimingshangjia, "field 'llShimingshangjia'", LinearLayout.class);
    target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    // Lookup and cast are split here because the same untyped view is also stored for listener
    // removal and given a click handler.
    view = Utils.findRequiredView(source, R.id.tv_image_count, "field 'tvImageCount' and method 'onClick'");
    target.tvImageCount = Utils.castView(view, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    tvImageCountView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a fast double
    // tap reaches `target.onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler, so `onClick` must tell them apart from the
        // passed view, for example by its id.
        target.onClick(p0);
      }
    });
    target.tvPingjiaN = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_n, "field 'tvPingjiaN'", TextView.class);
    target.ratingBar_header = Utils.findRequiredViewAsType(source, R.id.rating_bar_header, "field 'ratingBar_header'", RatingBar.class);
    // Same pattern for the first of three fixed photo slots. Each slot has its own stored
    // reference and listener.
    view = Utils.findRequiredView(source, R.id.iv_one_fengcai, "field 'ivOne_fengcai' and method 'onClick'");
    target.ivOne_fengcai = Utils.castView(view, R.id.iv_one_fengcai, "field 'ivOne_fengcai'", ImageView.class);
    ivOneFengcaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two_fengcai, "field 'ivTwo_fengcai' and method 'onClick'");
    target.ivTwo_fengcai = Utils.castView(view, R.id.iv_two_fengcai, "field 'ivTwo_fengcai'", ImageView.class);
    ivTwoFengcaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_fengcai, "field 'ivThree_fengcai' and method 'onClick'");
    target.ivThree_fengcai = Utils.castView(view, R.id.iv_three_fengcai, "field 'ivThree_fengcai'", ImageView.class);
    ivThreeFengcaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_shenfen = Utils.findRequiredViewAsType(source, R.id.iv_shenfen, "field 'iv_shenfen'", ImageView.class);
    target.iv_beijing = Utils.findRequiredViewAsType(source, R.id.iv_beijing, "field 'iv_beijing'", ImageView.class);
    target.iv_jiankang = Utils.findRequiredViewAsType(source, R.id.iv_jiankang, "field 'iv_jiankang'", ImageView.class);
    target.iv_jineng = Utils.findRequiredViewAsType(source, R.id.iv_jineng, "field 'iv_jineng'", ImageView.class);
    target.tvPeixunjingli = Utils.findRequiredViewAsType(source, R.id.tv_peixunjingli, "field 'tvPeixunjingli'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The send button is the last clickable view and is wired the same way as the others.
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onClick'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups are plain field bindings with no listeners, so `unbind` only nulls
    // them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvZonghePingjia = Utils.findRequiredViewAsType(source, R.id.tv_zonghe_pingjia, "field 'tvZonghePingjia'", TextView.class);
    target.tvNoPingjia = Utils.findRequiredViewAsType(source, R.id.tv_no_pingjia, "field 'tvNoPingjia'", TextView.class);
    target.llFengcai = Utils.findRequiredViewAsType(source, R.id.ll_fengcai, "field 'llFengcai'", LinearLayout.class);
    target.llZhaopian = Utils.findRequiredViewAsType(source, R.id.ll_zhaopian, "field 'llZhaopian'", LinearLayout.class);
    target.tvNoZhaopian = Utils.findRequiredViewAsType(source, R.id.tv_no_zhaopian, "field 'tvNoZhaopian'", TextView.class);
    target.llPingjia = Utils.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'llPingjia'", LinearLayout.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.tvNoPeixun = Utils.findRequiredViewAsType(source, R.id.tv_no_peixun, "field 'tvNoPeixun'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.tv_haopingdu = Utils.findRequiredViewAsType(source, R.id.tv_haopingdu, "field 'tv_haopingdu'", TextView.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.iv_quanweirenzheng = Utils.findRequiredViewAsType(source, R.id.iv_quanweirenzheng, "field 'iv_quanweirenzheng'", ImageView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the first call sets `this.target` to
   * null before doing anything else.
   */
  @Override
  public void unbind() {
    AuntDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the view tree, so the views can be
    // collected while the fragment instance lives on.
    target.ivPhoto = null;
    target.tvTitle = null;
    target.tvQuanweirenzheng = null;
    target.tvXueli = null;
    target.tvJingyan = null;
    target.tvHuji = null;
    target.rlSecond = null;
    target.vDivider = null;
    target.llShenfenrenzheng = null;
    target.llBeijing = null;
    target.llJiankangjineng = null;
    target.llShimingshangjia = null;
    target.tvZonghe = null;
    target.tvImageCount = null;
    target.tvPingjiaN = null;
    target.ratingBar_header = null;
    target.ivOne_fengcai = null;
    target.ivTwo_fengcai = null;
    target.ivThree_fengcai = null;
    target.iv_shenfen = null;
    target.iv_beijing = null;
    target.iv_jiankang = null;
    target.iv_jineng = null;
    target.tvPeixunjingli = null;
    target.recyclerView = null;
    target.btSend = null;
    target.refreshLayout = null;
    target.tvZonghePingjia = null;
    target.tvNoPingjia = null;
    target.llFengcai = null;
    target.llZhaopian = null;
    target.tvNoZhaopian = null;
    target.llPingjia = null;
    target.tvNoComment = null;
    target.tvNoPeixun = null;
    target.tv_comment_count = null;
    target.tv_haopingdu = null;
    target.recyclerViewComment = null;
    target.iv_quanweirenzheng = null;

    // Listeners are removed through the binding's own references, because the fragment fields are
    // already null. Otherwise each view would keep an anonymous listener that still points at the
    // fragment.
    tvImageCountView.setOnClickListener(null);
    tvImageCountView = null;
    ivOneFengcaiView.setOnClickListener(null);
    ivOneFengcaiView = null;
    ivTwoFengcaiView.setOnClickListener(null);
    ivTwoFengcaiView = null;
    ivThreeFengcaiView.setOnClickListener(null);
    ivThreeFengcaiView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
