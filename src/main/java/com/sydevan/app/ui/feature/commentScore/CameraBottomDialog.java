/*
 * Bottom sheet that offers three actions: cancel, take a photo or choose an existing one. bindView
 * attaches Butter Knife bindings and wires the clicks. Cancel only dismisses; camera and select
 * first call the optional listener, then dismiss. onDestroy releases the bindings created in
 * bindView. Callers register the listener with setOnDialogClickListener, and a missing listener is
 * tolerated.
 */
package com.sydevan.app.ui.feature.commentScore;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydevan.app.R;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class CameraBottomDialog extends BaseBottomDialog {
  /**
   * Created in bindView and released in onDestroy.
   */
  private Unbinder unbinder;

  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.tv_camera)
  TextView tv_camera;
  @BindView(R.id.tv_select)
  TextView tv_select;

  @Override
  public float getDimAmount() {
    // Dims the screen behind the sheet to half strength.
    return 0.5f;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.dialog_bottom_camera;
  }

  @Override
  public void bindView(View v) {
    unbinder = ButterKnife.bind(CameraBottomDialog.this, v);
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    tv_camera.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is optional; without one, the button only closes the sheet.
        if (onDialogClickListener != null) {
          onDialogClickListener.onCamera();
        }
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        dismiss();
      }
    });
    tv_select.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onDialogClickListener != null) {
          onDialogClickListener.onSelect();
        }
        dismiss();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    //解绑定
    unbinder.unbind();
  }

  // 拍照 / 选择图片的回调
  private OnDialogClickListener onDialogClickListener;
  public interface OnDialogClickListener {
    void onCamera();
    void onSelect();
  }

  /**
   * The listener is read at click time, so it can be set any time before the user taps.
   */
  public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
    this.onDialogClickListener = onDialogClickListener;
  }
}
