/*
 * Fills ten PayBottomDialog view fields from the given root view: the close icon, title, amount
 * text, discount and coupon texts, payment radio group, send button, coupon bar and its divider.
 * No listeners are attached here. unbind nulls exactly these fields and can run only once.
 */
package com.sydevan.app.ui.fragment.orderpage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public class PayBottomDialog_ViewBinding implements Unbinder {
  private PayBottomDialog target;

  /**
   * Every lookup is required, so a missing id or a view of another class throws during
   * construction, before any later field is set.
   */
  public PayBottomDialog_ViewBinding(PayBottomDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvYiyouhui = Utils.findRequiredViewAsType(source, R.id.tv_yiyouhui, "field 'tvYiyouhui'", TextView.class);
    target.tv_youhuiquan_money = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan_money, "field 'tv_youhuiquan_money'", TextView.class);
    target.tvYouhuiquanName = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan_name, "field 'tvYouhuiquanName'", TextView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.bt_send = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'bt_send'", Button.class);
    target.rlYouhuiquanBar = Utils.findRequiredViewAsType(source, R.id.rl_youhuiquan_bar, "field 'rlYouhuiquanBar'", RelativeLayout.class);
    // The divider uses the untyped findRequiredView, so it can be any View.
    target.view_divider_youhuiquan = Utils.findRequiredView(source, R.id.view_divider_youhuiquan, "field 'view_divider_youhuiquan'");
  }

  @Override
  public void unbind() {
    PayBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at once with the exception above.
    this.target = null;

    target.iv_close = null;
    target.tvTitle = null;
    target.tvPayMoney = null;
    target.tvYiyouhui = null;
    target.tv_youhuiquan_money = null;
    target.tvYouhuiquanName = null;
    target.radio_group = null;
    target.bt_send = null;
    target.rlYouhuiquanBar = null;
    target.view_divider_youhuiquan = null;
  }
}
