/*
 * Provides a dialog whose cancel and dismiss callbacks go out to lists of listeners, plus a fluent
 * Builder that applies content view, size, gravity, animation, cancel behaviour, click handlers
 * and cancel listeners in create. The constructor points the platform's single cancel and dismiss
 * slots at the dialog itself. The overridden setters then only append to or clear the lists, so
 * later callers cannot remove each other's callbacks. show creates the dialog on first use and
 * reuses it afterwards.
 */
package com.sydevan.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.sydevan.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框基类：由 Builder 组装内容、位置、动画和监听
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * Listeners typed to BaseDialog, added through the Builder or addOnCancelListener; unlike the
     * platform-style lists these are never cleared.
     */
    private final List<OnCancelListener> mOnCancelListeners = new ArrayList<>();
    private final List<DialogInterface.OnCancelListener> mCancelListeners = new ArrayList<>();
    private final List<DialogInterface.OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        // super is used so these two calls reach the platform instead of the overrides below,
        // which would only add this dialog to its own lists.
        super.setOnCancelListener(this);
        super.setOnDismissListener(this);
    }

    /**
     * 平台的监听只有一个位置，这里改为追加（null 清除追加的），外部（如 DialogFragment）设置的监听不会替换掉本类的
     */
    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (listener == null) {
            mCancelListeners.clear();
        } else {
            mCancelListeners.add(listener);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener == null) {
            mDismissListeners.clear();
        } else {
            mDismissListeners.add(listener);
        }
    }

    public void addOnCancelListener(OnCancelListener listener) {
        mOnCancelListeners.add(listener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // BaseDialog listeners run first, then the platform-style ones, and each receives this
        // dialog rather than the dialog argument.
        for (OnCancelListener listener : mOnCancelListeners) {
            listener.onCancel(this);
        }
        // Iterating over a copy lets a listener add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (DialogInterface.OnCancelListener listener : new ArrayList<>(mCancelListeners)) {
            listener.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (DialogInterface.OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    /**
     * 对话框动画样式
     */
    public static final class AnimStyle {
        /** 缩放动画 */
        public static final int IOS = android.R.style.Animation_Dialog;
        /** 底部弹出动画 */
        public static final int BOTTOM = android.R.style.Animation_InputMethod;
    }

    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    /**
     * B is the concrete builder type, so each setter returns the subclass and chained calls can
     * still reach subclass methods; the casts are unchecked.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;

        /**
         * Defaults are the scale animation, a centred window sized to its content, and cancelling
         * allowed by back press and by touching outside.
         */
        private int mAnimStyle = AnimStyle.IOS;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        /**
         * Click handlers keyed by view id; setting the same id again replaces the earlier handler.
         */
        private final SparseArray<OnClickListener> mClickArray = new SparseArray<>();
        private final List<OnCancelListener> mOnCancelListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int id) {
            // 借一个父布局解析，保留布局里写的宽高
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            // 布局里写的宽高作为对话框的宽高
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Order matters here. Calling setContentView after setWidth or setHeight overwrites
            // them with the layout's values, while setWidth or setHeight called afterwards
            // overrides the layout. A view without layout params keeps the current size.
            if (params != null) {
                mWidth = params.width;
                mHeight = params.height;
            }
            return (B) this;
        }

        public B setAnimStyle(int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return (B) this;
        }

        public B setOnClickListener(@IdRes int id, OnClickListener listener) {
            mClickArray.put(id, listener);
            return (B) this;
        }

        public B addOnCancelListener(OnCancelListener listener) {
            mOnCancelListeners.add(listener);
            return (B) this;
        }

        /**
         * 创建对话框（只创建一次）
         */
        public BaseDialog create() {
            // Calling create again builds a new dialog and binds the click handlers to it; show
            // calls create only while no dialog exists.
            if (mContentView == null) {
                throw new IllegalArgumentException("Dialog layout cannot be empty");
            }
            mDialog = new BaseDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            // The outside-touch setting is skipped when the dialog is not cancelable, since
            // setCancelable(false) already stops outside touches from cancelling it.
            if (mCancelable) {
                mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            }
            // Window attributes are applied after setContentView. Width and height accept pixel
            // sizes or the MATCH_PARENT and WRAP_CONTENT constants; for example, MATCH_PARENT
            // width with Gravity.BOTTOM spans the bottom edge.
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                params.windowAnimations = mAnimStyle;
                window.setAttributes(params);
            }
            for (OnCancelListener listener : mOnCancelListeners) {
                mDialog.addOnCancelListener(listener);
            }
            for (int i = 0; i < mClickArray.size(); i++) {
                final OnClickListener listener = mClickArray.valueAt(i);
                // Each id must exist in the content view, or findViewById returns null and this
                // line throws. The handler gets the mDialog field as it stands at click time.
                mContentView.findViewById(mClickArray.keyAt(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(mDialog, v);
                    }
                });
            }
            return mDialog;
        }

        public BaseDialog show() {
            // Builds the dialog on the first call only, so repeated show calls reuse the same
            // dialog and its state.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            // Does nothing if the dialog has not been created yet.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public boolean isCancelable() {
            return mCancelable;
        }

        public Context getContext() {
            return mContext;
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public Drawable getDrawable(@DrawableRes int id) {
            return ContextCompat.getDrawable(mContext, id);
        }

        /**
         * Searches the content view, so it needs setContentView first but works before create.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }
    }
}
