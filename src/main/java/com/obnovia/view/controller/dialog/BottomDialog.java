/*
 * A dialog base that shows at the bottom edge of the window, spans the full display width given by
 * LocalDisplay.WIDTH_PIXEL and wraps its content height. The one-argument constructor applies the
 * bottom option style, and the two-argument one takes any theme. Every click dismisses the dialog
 * unless a subclass overrides onClick.
 */
package com.obnovia.view.controller.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.obnovia.view.R;
import com.obnovia.view.controller.EasyDialog;
import com.obnovia.view.util.LocalDisplay;

/**
 * 底部弹出的Dialog基类，继承于EasyDialog。
 */
public abstract class BottomDialog extends EasyDialog
{

    public BottomDialog(Context context)
    {
        super(context, R.style.ev_dialog_bottom_optionStyle);
    }

    public BottomDialog(Context context, int theme)
    {
        super(context, theme);
    }

    @Override
    protected void initLocation()
    {
        // The base setup runs first, so the bottom gravity and width set after it are the last
        // values applied to the window.
        super.initLocation();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LocalDisplay.WIDTH_PIXEL, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 对话框按钮的点击事件，默认关闭对话框，子类可重写以处理自身业务
     */
    @Override
    public void onClick(View v)
    {
        dismiss();
    }
}
