/*
 * Builds a confirm and cancel dialog from the dialog_message layout. The constructor looks up the
 * title, message, cancel, divider and confirm views once. Each setter changes one of those views
 * and returns the builder, so calls can be chained. Both buttons route to the single onClick,
 * which closes the dialog and then tells the listener set through setListener which button was
 * pressed.
 */
package com.sydevan.app.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sydevan.app.R;
import com.sydevan.app.common.MyDialogFragment;
import com.sydevan.base.BaseDialog;

/**
 * 消息对话框：标题、消息、取消和确定按钮
 */
public final class MessageDialog {

    public interface OnListener {
        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    /**
     * The builder is also the click listener for both buttons, so the button handling lives in
     * onClick.
     */
    public static class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {
        /**
         * Null until setListener is called; onClick checks for null, so a dialog without a
         * listener still closes on either button.
         */
        private OnListener mListener;
        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        /**
         * Divider beside the cancel button. setCancel hides or shows it together with the cancel
         * button, so no stray line is left when cancel is hidden.
         */
        private final View mLineView;
        private final TextView mConfirmView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            setAnimStyle(BaseDialog.AnimStyle.IOS);

            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            // Both buttons share this listener; onClick tells them apart by comparing view
            // references.
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /**
         * 标题为空时不显示
         */
        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        /**
         * 设置 null 表示不显示取消按钮
         */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // An empty string hides the button just as null does, because TextUtils.isEmpty is
            // true for both.
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            mCancelView.setVisibility(visibility);
            mLineView.setVisibility(visibility);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            mMessageView.setGravity(gravity);
            return this;
        }

        /**
         * true 时去掉消息的外边距
         */
        public Builder setMessageMargin(boolean marginReset) {
            if (marginReset) {
                // The cast needs the message view's parent in dialog_message to be a LinearLayout;
                // with any other parent this line throws ClassCastException. When the flag is
                // false the layout is left untouched.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mMessageView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                mMessageView.setLayoutParams(params);
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * 点击按钮后关闭对话框，再通知监听
         */
        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the callback runs, so the listener still receives it
            // through getDialog but sees it already closing.
            dismiss();
            if (mListener == null) {
                return;
            }
            // Clicks from any other view are ignored, so the listener is called once at most per
            // click.
            if (v == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else if (v == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }
}
