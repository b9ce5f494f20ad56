/*
 * ButterKnife binding that connects both crash buttons to CrashActivity.onClick and keeps the
 * views so unbind can detach the listeners. It must be created after the layout is set, and unbind
 * may run only once.
 */
package com.sydevan.app.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public final class CrashActivity_ViewBinding implements Unbinder {
    private CrashActivity target;
    private View btnRestartView;
    private View btnLogView;

    public CrashActivity_ViewBinding(CrashActivity target) {
        // With no source view given, the window's decor view is the root searched for the buttons.
        this(target, target.getWindow().getDecorView());
    }

    public CrashActivity_ViewBinding(final CrashActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing from the layout. The text names the method
        // that needed the view, for the error message.
        view = Utils.findRequiredView(source, R.id.btn_crash_restart, "method 'onClick'");
        btnRestartView = view;
        // The debouncing listener ignores further clicks that arrive in quick succession before
        // handing the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_crash_log, "method 'onClick'");
        btnLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    public void unbind() {
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            btnRestartView.setOnClickListener(null);
            btnRestartView = null;
            btnLogView.setOnClickListener(null);
            btnLogView = null;
        }
    }
}
