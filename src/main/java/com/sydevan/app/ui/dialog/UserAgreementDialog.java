/*
 * Builds a two-button agreement dialog whose message carries two tappable spans, each opening a
 * web page through WebActivity. setMessage sends the text through setMessageRichClick, which
 * colors and links the first and the last text enclosed in 《 and 》. create refuses to build while
 * the message view is empty. Confirm and cancel clicks share one handler, which dismisses first
 * when auto-dismiss is on and then reports to OnListener.
 */
package com.sydevan.app.ui.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyDialogFragment;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.ui.feature.WebActivity;
import com.sydevan.base.BaseDialog;

/**
 * @Description:用户协议对话框
 */
public final class UserAgreementDialog {

    /**
     * Receives the dialog when a button is tapped. Neither method is called when no listener is
     * set.
     */
    public interface OnListener {
        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {
        private       OnListener mListener;
        private final TextView   mTitleView;
        private final TextView   mMessageView;
        private final TextView   mCancelView;
        private final View       mLineView;
        private final TextView   mConfirmView;
        /**
         * Defaults to true, so a button tap closes the dialog unless setAutoDismiss(false) is
         * called.
         */
        private       boolean    mAutoDismiss = true;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_user_agreement);
            setAnimStyle(BaseDialog.AnimStyle.IOS);

            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);

        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            // Always uses 《 and 》 as markers, so the text must contain both for the links to be
            // placed.
            setMessageRichClick(getContext(), "《", "》", text, mMessageView);

            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // The divider shows only for non-empty cancel text. Null or an empty string hides it,
            // while the cancel view itself stays.
            mLineView.setVisibility(text != null && !"".equals(text.toString()) ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            mMessageView.setGravity(gravity);
            return this;
        }

        public Builder setMessageMargin(boolean marginReset) {
            if (marginReset) {
                // The cast requires the message view's layout params to be
                // LinearLayout.LayoutParams, as when its parent is a LinearLayout.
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

        @Override
        public BaseDialog create() {
            // 如果提示内容没有设置显示，就抛出异常
            if ("".equals(mMessageView.getText().toString())) {
                // Checks the view's current text rather than a stored field, so any earlier
                // setMessage call with non-empty text passes.
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @Override
        public void onClick(View v) {
            // Dismissal happens before the callback, so the listener runs after the dialog has
            // begun closing.
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener == null) {
                return;
            }
            // The views are compared by identity because one handler serves both buttons.
            if (v == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else if (v == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }

    /**
     * Static so any TextView can use it. It links one span from the first startStr to the first
     * endStr, and another from the last startStr to the last endStr. Each end index is moved one
     * past the marker so the closing bracket is included. For "Read 《A》 and 《B》", the first span
     * covers 5 to 8 and the second covers 13 to 16.
     */
    public static void setMessageRichClick(final Context context, String startStr, String endStr, CharSequence message, TextView mMessageView) {
        //设置富文本
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(message);
        // Underline is turned off in updateDrawState, so the link is marked only by the color span
        // set on the same range.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                LogUtils.i("海螺姑娘用户协议");
                WebActivity.start(context, ApiUrl.AGREEMENT);
            }

            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        int startIndex = message.toString().indexOf(startStr);
        int endIndex = message.toString().indexOf(endStr)+1;
        // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the range join the span, but not
        // text inserted at its end.
        spannableString.setSpan(clickableSpan, startIndex, endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_D51F13)), startIndex, endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                LogUtils.i("海螺姑娘隐私政策");
                WebActivity.start(context, ApiUrl.PRIVACY_POLICY);

            }

            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        int startIndex2 = message.toString().lastIndexOf(startStr);
        int endIndex2 = message.toString().lastIndexOf(endStr)+1;

        spannableString.setSpan(clickableSpan2, startIndex2, endIndex2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_D51F13)), startIndex2, endIndex2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpans. Without it, the spans
        // would only be colored.
        mMessageView.setMovementMethod(LinkMovementMethod.getInstance());
        mMessageView.setText(spannableString);
    }
}
