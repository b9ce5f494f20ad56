/*
 * Binds each annotated view field of CommentScoreFragment by looking up its id in the given root
 * view, and connects bt_send to target.onClick. Each lookup fails with an error naming the field
 * if the id is missing or the view has the wrong type. unbind nulls every field and detaches the
 * click listener, and it may run only once.
 */
package com.sydevan.app.ui.feature.commentScore;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentScoreFragment_ViewBinding implements Unbinder {
  private CommentScoreFragment target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View btSendView;

  @UiThread
  public CommentScoreFragment_ViewBinding(final CommentScoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted description names the field in that error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvContentAunt = Utils.findRequiredViewAsType(source, R.id.tv_content_aunt, "field 'tvContentAunt'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivPhotoCompany = Utils.findRequiredViewAsType(source, R.id.iv_photo_company, "field 'ivPhotoCompany'", ImageView.class);
    target.tvNameCompany = Utils.findRequiredViewAsType(source, R.id.tv_name_company, "field 'tvNameCompany'", TextView.class);
    target.tvServiceNameCompany = Utils.findRequiredViewAsType(source, R.id.tv_service_name_company, "field 'tvServiceNameCompany'", TextView.class);
    target.ratingBarCompany = Utils.findRequiredViewAsType(source, R.id.rating_bar_company, "field 'ratingBarCompany'", RatingBar.class);
    target.tvContentCompany = Utils.findRequiredViewAsType(source, R.id.tv_content_company, "field 'tvContentCompany'", TextView.class);
    // bt_send is first found as a plain View because it serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onClick'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    btSendView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap starts one upload chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentScoreFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from the released layout.
    target.ivPhoto = null;
    target.tvName = null;
    target.tvServiceName = null;
    target.ratingBar = null;
    target.tvContentAunt = null;
    target.etComment = null;
    target.tvCount = null;
    target.ivPhotoCompany = null;
    target.tvNameCompany = null;
    target.tvServiceNameCompany = null;
    target.ratingBarCompany = null;
    target.tvContentCompany = null;
    target.btSend = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mFlowLayout = null;

    // Removes the listener so the button no longer holds a reference back to the fragment.
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
