/*
 * Connects the view fields of CommentDetailFragment to a layout: the constructor finds each view
 * by id under the given root and assigns it, and unbind() clears the same fields again. Use one
 * unbind() per binding, since this object keeps a reference to the fragment until unbind() runs.
 */
package com.sydevan.app.ui.feature.commentDetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind() sets it to null to mark the binding as cleared.
   */
  private CommentDetailFragment target;

  public CommentDetailFragment_ViewBinding(CommentDetailFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to have the given class; the
    // quoted text names the field in the error raised when either fails.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ratingBarCompany = Utils.findRequiredViewAsType(source, R.id.rating_bar_company, "field 'ratingBarCompany'", RatingBar.class);
    target.tvContentCompany = Utils.findRequiredViewAsType(source, R.id.tv_content_company, "field 'tvContentCompany'", TextView.class);
    target.tvContentAunt = Utils.findRequiredViewAsType(source, R.id.tv_content_aunt, "field 'tvContentAunt'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.tvHuifu = Utils.findRequiredViewAsType(source, R.id.tv_huifu, "field 'tvHuifu'", TextView.class);
    target.llHuifu = Utils.findRequiredViewAsType(source, R.id.ll_huifu, "field 'llHuifu'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fm_image_content = Utils.findRequiredViewAsType(source, R.id.fm_image_content, "field 'fm_image_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommentDetailFragment target = this.target;
    // A second unbind() fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call sees null and
    // throws.
    this.target = null;

    // Nulling every field lets the views be released once the fragment's view is gone, and makes
    // any later use of them fail at once.
    target.tvName = null;
    target.tvCompany = null;
    target.tvSecondName = null;
    target.ratingBar = null;
    target.tvContent = null;
    target.ratingBarCompany = null;
    target.tvContentCompany = null;
    target.tvContentAunt = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.tvImageCount = null;
    target.tvHuifu = null;
    target.llHuifu = null;
    target.refreshLayout = null;
    target.fm_image_content = null;
  }
}
