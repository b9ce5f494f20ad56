/*
 * Shows a non-cancelable dialog that hosts a view supplied by the caller. On a long press it
 * renders that view into a fixed-size bitmap and opens the image share dialog with it. setView
 * must run before the long press, because the capture reads the stored view.
 */
package com.sydevan.app.ui.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyDialogFragment;
import com.sydevan.app.helper.DialogHelper;
import com.sydevan.app.helper.Layout2BitmapHelper;
import com.sydevan.base.BaseDialog;

/**
 * @Description:长按分享图片对话框
 */
public final class ShareImageLongClickDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder> {
        private       View       sharedView;
        private final LinearLayout ll_long_click;
        private final   FrameLayout fm_content;
        private final TextView tv_cancel;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_share_long_click);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            // Back presses and outside taps do not close it, so within this builder the cancel
            // text is the only way to dismiss.
            setCancelable(false);
            ll_long_click = findViewById(R.id.ll_long_click);
            fm_content = findViewById(R.id.fm_content);
            tv_cancel=findViewById(R.id.tv_cancel);
            ll_long_click.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The capture size is fixed at 343 by 460 dp, converted to pixels for the
                    // screen density, rather than taken from the view.
                    Bitmap bitmap = Layout2BitmapHelper.createBitmap(sharedView, ConvertUtils.dp2px(343f), ConvertUtils.dp2px(460f));
                    DialogHelper.showSharedImageDialog(getActivity(), bitmap,false);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
         }

        /**
         * The view is added to the content frame, so it must not already have a parent. Calling
         * this again adds a second child, but only the latest view is captured.
         */
        public Builder setView(View view) {
            sharedView = view;
            fm_content.addView(sharedView);
            return this;
        }
    }

}
