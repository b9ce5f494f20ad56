/*
 * Shows a BaseDialog through a DialogFragment, so the activity's FragmentManager adds and removes
 * it. The Builder's show method creates or reuses the dialog and hands it to a new fragment before
 * showing that fragment. onCreateDialog then returns that same dialog instance.
 */
package com.sydevan.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 承载 BaseDialog 的 DialogFragment，对话框随 Activity 的 FragmentManager 显示和移除
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Set only by Builder.show, before the fragment is shown. A fragment the system recreates
     * never gets it, so it stays null there.
     */
    private BaseDialog mDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            // 被系统重建时没有 Builder，不再显示
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return mDialog;
    }

    public static class Builder<B extends Builder> extends BaseDialog.Builder<B> {

        private final FragmentActivity mActivity;

        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }

        @Override
        public BaseDialog show() {
            // Reuses a dialog this Builder already built, or else creates one. The same object is
            // returned, so callers can keep working with it.
            BaseDialog dialog = getDialog() != null ? getDialog() : create();
            BaseDialogFragment fragment = new BaseDialogFragment();
            fragment.mDialog = dialog;
            fragment.setCancelable(isCancelable());
            // The class name is the fragment tag, so every fragment shown this way shares one tag.
            fragment.show(mActivity.getSupportFragmentManager(), fragment.getClass().getName());
            return dialog;
        }
    }
}
