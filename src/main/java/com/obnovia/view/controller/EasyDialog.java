/*
 * Dialog base that sets window placement in onCreate through the initLocation hook, which runs
 * after super.onCreate. Concrete subclasses still have to implement onClick from
 * View.OnClickListener.
 */
package com.obnovia.view.controller;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

/**
 * Dialog 基类：创建时由 initLocation 决定窗口位置，按钮点击交给 onClick。
 */
public abstract class EasyDialog extends Dialog implements View.OnClickListener {

    public EasyDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocation();
    }

    /**
     * 窗口位置，默认居中；子类可重写
     */
    protected void initLocation() {
        getWindow().setGravity(Gravity.CENTER);
    }
}
