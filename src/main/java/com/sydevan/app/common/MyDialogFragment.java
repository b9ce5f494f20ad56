/*
 * Non-instantiable holder for the dialog builder, which only forwards the host activity to
 * BaseDialogFragment.Builder and passes along its own type B.
 */
package com.sydevan.app.common;

import androidx.fragment.app.FragmentActivity;

import com.sydevan.base.BaseDialogFragment;

/**
 * 项目中的对话框基类
 */
public final class MyDialogFragment {

    public static class Builder<B extends Builder> extends BaseDialogFragment.Builder<B> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }
    }
}
