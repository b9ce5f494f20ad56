/*
 * Butter Knife binding for CommentFragment. The constructor finds each view id in the inflated
 * layout and casts it into the fragment's package-private fields, failing if a view is missing or
 * has the wrong type. unbind() nulls those same fields. The ids and fields here must stay in step
 * with the @BindView annotations in CommentFragment, or binding fails when the view is created.
 */
package com.sydevan.app.ui.feature.commentList;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(), which uses it both to clear the fields and as a guard against a second
   * unbind.
   */
  private CommentFragment target;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
    target.rbHaoping = Utils.findRequiredViewAsType(source, R.id.rb_haoping, "field 'rbHaoping'", RadioButton.class);
    target.rbZhongping = Utils.findRequiredViewAsType(source, R.id.rb_zhongping, "field 'rbZhongping'", RadioButton.class);
    target.rbChaping = Utils.findRequiredViewAsType(source, R.id.rb_chaping, "field 'rbChaping'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets CommentFragment's network callback detect, through refreshLayout, that
    // its view is gone.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.radio_group = null;
    target.toolbar = null;
    target.rbHaoping = null;
    target.rbZhongping = null;
    target.rbChaping = null;
  }
}
