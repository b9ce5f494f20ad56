/*
 * Wires the comment-success fragment's fields to views found in the inflated layout and routes
 * bt_send clicks to its onClick method; unbind reverses this.
 */
package com.sydevan.app.ui.feature.commentSuccess;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public class CommentSuccessFragment_ViewBinding implements Unbinder {
  private CommentSuccessFragment target;

  /**
   * Kept separately from the typed btSend field so unbind can remove the click listener after the
   * fragment's fields are nulled.
   */
  private View btSendView;

  public CommentSuccessFragment_ViewBinding(final CommentSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", ImageView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onClick'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    btSendView = view;
    // The debouncing listener filters out rapid repeated taps before forwarding the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentSuccessFragment target = this.target;
    // A second unbind call throws rather than passing silently, since the target reference is
    // cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one = null;
    target.two = null;
    target.tvThree = null;
    target.btSend = null;

    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
