/*
 * Gives the message dialog's listener and builder a second name, so DefaultDialog.Builder behaves
 * exactly like MessageDialog.Builder.
 */
package com.sydevan.app.ui.dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * 默认对话框：与消息对话框相同的标题、消息和两个按钮
 */
public final class DefaultDialog {

    public interface OnListener extends MessageDialog.OnListener {
    }

    public static final class Builder extends MessageDialog.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
        }
    }
}
