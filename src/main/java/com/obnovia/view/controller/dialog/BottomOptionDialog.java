/*
 * Non-instantiable holder for the listener interface, with one method for a tapped option and its
 * id and one for the bottom button.
 */
package com.obnovia.view.controller.dialog;

import android.view.View;

/**
 * 底部选项弹窗；这里只用到它的选择回调。
 */
public final class BottomOptionDialog {

    private BottomOptionDialog() {
    }

    /**
     * 选项与底部按钮的点击回调
     */
    public interface OnSelectListener {

        /**
         * @param optionID 被点击选项的 id
         */
        void onOptionSelect(View view, int optionID);

        void onBottomSelect(View btn);
    }
}
