/*
 * Connects MyProfileFragment to its layout. The constructor looks up each view in source, assigns
 * it to the matching fragment field, and sends clicks on the select-photo and send views to
 * onClick. unbind undoes this by clearing those fields and both click listeners.
 */
package com.sydevan.app.ui.feature.myProfile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.sydevan.widget.view.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bound; unbind sets it to null and uses that state to reject a second
   * call.
   */
  private MyProfileFragment target;

  /**
   * These views are kept so that unbind can remove the click listeners set on them.
   */
  private View ivSelectPhotoView;
  private View btSendView;

  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired and cast helpers throw if a view is missing or has the wrong type, and the
    // quoted string names the field in that error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_photo, "field 'ivSelectPhoto' and method 'onClick'");
    target.ivSelectPhoto = Utils.castView(view, R.id.iv_select_photo, "field 'ivSelectPhoto'", ImageView.class);
    ivSelectPhotoView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread after
    // the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", ClearEditText.class);
    target.rbNv = Utils.findRequiredViewAsType(source, R.id.rb_nv, "field 'rbNv'", RadioButton.class);
    target.rbNan = Utils.findRequiredViewAsType(source, R.id.rb_nan, "field 'rbNan'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onClick'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyProfileFragment target = this.target;
    // A second unbind fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivSelectPhoto = null;
    target.etNick = null;
    target.rbNv = null;
    target.rbNan = null;
    target.radioGroup = null;
    target.btSend = null;
    target.refreshLayout = null;

    // Detaching the listeners leaves the views with no reference that calls back into the
    // fragment.
    ivSelectPhotoView.setOnClickListener(null);
    ivSelectPhotoView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
