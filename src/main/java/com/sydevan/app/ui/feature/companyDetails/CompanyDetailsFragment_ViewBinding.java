/*
 * Connects the company detail fragment's view fields to views in its inflated layout and sends
 * taps on the phone number and the coupon row to the fragment's onClick. The constructor looks up
 * every view by ID, failing if one is missing or of the wrong type, and keeps the two clickable
 * views in their own fields. unbind clears the target reference, nulls every bound field and then
 * removes both click listeners, so it may run only once.
 */
package com.sydevan.app.ui.feature.companyDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.tablayout.CommonTabLayout;
import com.sydevan.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 商店详情
 */
public final class CompanyDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still live.
   */
  private CompanyDetailsFragment target;

  /**
   * The two clickable views are held as plain View references so unbind can detach their listeners
   * after the typed fragment fields have been cleared.
   */
  private View tvCompanyNumberView;

  private View llYouhuiquanView;

  /**
   * Each description string passed to the lookups is what appears in the error raised when a
   * required view is absent or its type does not match.
   */
  public CompanyDetailsFragment_ViewBinding(final CompanyDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQuanweirenzheng = Utils.findRequiredViewAsType(source, R.id.tv_quanweirenzheng, "field 'tvQuanweirenzheng'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvYishou = Utils.findRequiredViewAsType(source, R.id.tv_yishou, "field 'tvYishou'", TextView.class);
    target.tvManyidu = Utils.findRequiredViewAsType(source, R.id.tv_manyidu, "field 'tvManyidu'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    // Clickable views are fetched once with findRequiredView and then cast, so the same object
    // serves both as the typed field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.tv_company_number, "field 'tvCompanyNumber' and method 'onClick'");
    target.tvCompanyNumber = Utils.castView(view, R.id.tv_company_number, "field 'tvCompanyNumber'", TextView.class);
    tvCompanyNumberView = view;
    // Both clickable views forward to the same target.onClick, so the fragment has to tell them
    // apart by the view's ID; the debouncing listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups only assign fields and attach no listeners, so these views need no
    // cleanup beyond being nulled in unbind.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivShimingshangjia = Utils.findRequiredViewAsType(source, R.id.iv_shimingshangjia, "field 'ivShimingshangjia'", ImageView.class);
    target.ivShenhetongguo = Utils.findRequiredViewAsType(source, R.id.iv_shenhetongguo, "field 'ivShenhetongguo'", ImageView.class);
    target.ivZizhirenzheng = Utils.findRequiredViewAsType(source, R.id.iv_zizhirenzheng, "field 'ivZizhirenzheng'", ImageView.class);
    target.ivShenfenrenzheng = Utils.findRequiredViewAsType(source, R.id.iv_shenfenrenzheng, "field 'ivShenfenrenzheng'", ImageView.class);
    target.ivYingyezhizhao = Utils.findRequiredViewAsType(source, R.id.iv_yingyezhizhao, "field 'ivYingyezhizhao'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recycler_view_service, "field 'recyclerViewService'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    // The coupon row follows the same find, cast, store and listen steps as the phone number view,
    // and shares its onClick target.
    view = Utils.findRequiredView(source, R.id.ll_youhuiquan, "field 'll_youhuiquan' and method 'onClick'");
    target.ll_youhuiquan = Utils.castView(view, R.id.ll_youhuiquan, "field 'll_youhuiquan'", LinearLayout.class);
    llYouhuiquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPingluntiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_pingluntiaoshu, "field 'tvPingluntiaoshu'", TextView.class);
    target.llRating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'llRating'", LinearLayout.class);
    target.llShimingshangjia = Utils.findRequiredViewAsType(source, R.id.ll_shimingshangjia, "field 'llShimingshangjia'", LinearLayout.class);
    target.llShenhetongguo = Utils.findRequiredViewAsType(source, R.id.ll_shenhetongguo, "field 'llShenhetongguo'", LinearLayout.class);
    target.llZizhirenzheng = Utils.findRequiredViewAsType(source, R.id.ll_zizhirenzheng, "field 'llZizhirenzheng'", LinearLayout.class);
    target.llShenfenrenzheng = Utils.findRequiredViewAsType(source, R.id.ll_shenfenrenzheng, "field 'llShenfenrenzheng'", LinearLayout.class);
    target.llYingyezhizhao = Utils.findRequiredViewAsType(source, R.id.ll_yingyezhizhao, "field 'llYingyezhizhao'", LinearLayout.class);
    target.tvOneYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_one_youhuiquan, "field 'tvOneYouhuiquan'", TextView.class);
    target.tvTwoYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_two_youhuiquan, "field 'tvTwoYouhuiquan'", TextView.class);
    target.tvThreeYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_three_youhuiquan, "field 'tvThreeYouhuiquan'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyDetailsFragment target = this.target;
    // Throws if bindings were already cleared, which makes a second unbind call fail instead of
    // touching nulled fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local and the field cleared first, so the nulling below works on
    // the local copy.
    this.target = null;

    target.ivPhoto = null;
    target.tvTitle = null;
    target.tvQuanweirenzheng = null;
    target.ratingBar = null;
    target.tvYishou = null;
    target.tvManyidu = null;
    target.tvCompanyAddress = null;
    target.tvCompanyNumber = null;
    target.refreshLayout = null;
    target.ivShimingshangjia = null;
    target.ivShenhetongguo = null;
    target.ivZizhirenzheng = null;
    target.ivShenfenrenzheng = null;
    target.ivYingyezhizhao = null;
    target.tabLayout = null;
    target.recyclerViewComment = null;
    target.recyclerViewService = null;
    target.banner = null;
    target.ll_youhuiquan = null;
    target.tvPingluntiaoshu = null;
    target.llRating = null;
    target.llShimingshangjia = null;
    target.llShenhetongguo = null;
    target.llZizhirenzheng = null;
    target.llShenfenrenzheng = null;
    target.llYingyezhizhao = null;
    target.tvOneYouhuiquan = null;
    target.tvTwoYouhuiquan = null;
    target.tvThreeYouhuiquan = null;

    // Listeners are removed last, after the fields, using the views kept by the constructor; those
    // references are then dropped.
    tvCompanyNumberView.setOnClickListener(null);
    tvCompanyNumberView = null;
    llYouhuiquanView.setOnClickListener(null);
    llYouhuiquanView = null;
  }
}
