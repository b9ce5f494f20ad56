/*
 * Crash screen launched by CustomActivityOnCrash. initData reads the crash config from the
 * launching intent and finishes the screen if the config is absent. The restart button restarts
 * the application with that config. The log button shows the full error details in a dialog that
 * can copy them to the clipboard. ButterKnife's @OnClick wiring, done through
 * CrashActivity_ViewBinding, sends both buttons to onClick.
 */
package com.sydevan.app.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

/**
 * desc   : 应用崩溃捕捉界面
 */
public final class CrashActivity extends MyActivity {
    /**
     * Set in initData and passed to restartApplication. It stays null only when the screen is
     * already finishing.
     */
    private CaocConfig mConfig;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mConfig = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        if (mConfig == null) {
            //这里应该是你的应用出现了崩溃，这里需要结束它，否则它将一直崩溃
            finish();
        }
    }

    @OnClick({R.id.btn_crash_restart, R.id.btn_crash_log})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_crash_log:
                // The message view is looked up after show(), once the dialog has built it, so the
                // long error text can be shrunk to 12sp. The lookup may return null, hence the
                // check.
                TextView textView = new AlertDialog.Builder(this)
                        .setTitle(R.string.crash_error_details)
                        .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()))
                        .setPositiveButton(R.string.crash_close, null)
                        .setNeutralButton(R.string.crash_copy_log, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                copyErrorToClipboard();
                            }
                        }).show().findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
                break;
            case R.id.btn_crash_restart:
                // This uses the config taken from the intent in initData.
                CustomActivityOnCrash.restartApplication(this, mConfig);
                break;
            default:
                break;
        }
    }

    /**
     * 拷贝错误日志
     */
    private void copyErrorToClipboard() {
        String errorInformation = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());

        // Copies the same full error details shown in the dialog, as plain text labelled with the
        // crash_error_info string.
        ClipboardManager clipboard = ContextCompat.getSystemService(this, ClipboardManager.class);
        ClipData clip = ClipData.newPlainText(getString(R.string.crash_error_info), errorInformation);
        clipboard.setPrimaryClip(clip);
    }
}
