/*
 * Runs phone-number and SMS-code sign-in. Two text watchers keep numberOk and codeOk up to date,
 * and checkData enables the login button only when both are true. Tapping the code label requests
 * an SMS code and starts a 60-second countdown on that label. Tapping login posts the phone, the
 * code and device details. On success the login data is saved and a LoginStatusChangedEvent is
 * broadcast, then currentType, read from the launching Intent, decides whether the screen just
 * closes, moves to HomeActivity, or closes and posts a LoginSuccessToPageEvent.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.event.LoginStatusChangedEvent;
import com.sydevan.app.event.LoginSuccessToPageEvent;
import com.sydevan.app.helper.DialogHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.helper.MD5Util;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public final class LoginActivity extends MyActivity {

    @BindView(R.id.et_phone)
    EditText etLoginPhone;
    @BindView(R.id.bt_login)
    Button btnLoginCommit;
    @BindView(R.id.et_code)
    EditText etYanZheng;
    @BindView(R.id.tv_code)
    TextView tvCode;
    /**
     * Validity flags written only by the two text watchers and read together by checkData.
     */
    private boolean numberOk = false;
    private boolean codeOk = false;

    /**
     * Post-login action, one of the three LOGIN_SUCCESS_* values; it stays 1 (go home) when the
     * Intent carries no "type" extra.
     */
    private int currentType = LOGIN_SUCCESS_FINISH_TO_HOME;
    public static final int LOGIN_SUCCESS_FINISH = 0;
    public static final int LOGIN_SUCCESS_FINISH_TO_HOME = 1;
    public static final int LOGIN_SUCCESS_FINISH_TO_SEND_ORDER = 2;

    /**
     * Launches the screen with the post-login action stored under the "type" extra, which initView
     * reads back into currentType.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        //type 0  功能，1跳转首页,2跳转发单（如果登录后即可跳转）
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The watchers are attached here, so the button and the code label are only re-evaluated
        // on later edits; the user agreement dialog is shown each time the view is set up.
        if (getIntent() != null) {
            currentType = getIntent().getIntExtra("type", LOGIN_SUCCESS_FINISH_TO_HOME);
        }
        setLoginUserListener();
        setYanZhengListener();
        DialogHelper.showUserAgreementDialog();
    }

    @Override
    protected void initData() {
    }

    private void setYanZhengListener() {
        etYanZheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters counts as a complete code, so five or seven leave codeOk
                // false; when the code is complete the keyboard is hidden.
                if (s.toString().length() == 6) {
                    codeOk = true;
                    KeyboardUtils.hideSoftInput(etYanZheng);
                } else {
                    codeOk = false;
                }
                checkData();
            }
        });
    }

    private void setLoginUserListener() {
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an 11-character input is checked against RegexUtils' simple mobile pattern.
                // A matching number enables the code label; a non-matching one shows a toast
                // asking for a correct phone number. Any other length clears numberOk and disables
                // the label.
                if (editable.toString().length() == 11) {
                    if (RegexUtils.isMobileSimple(editable.toString())) {
                        numberOk = true;
                        tvCode.setEnabled(true);
                    } else {
                        numberOk = false;
                        toast("请输入正确的手机号");
                    }
                } else {
                    numberOk = false;
                    tvCode.setEnabled(false);
                }
                checkData();
            }
        });
    }

    /**
     * Enables the login button only when both flags are true, so it follows whichever field
     * changed last.
     */
    private void checkData() {
        if (codeOk && numberOk) {
            btnLoginCommit.setEnabled(true);
        } else {
            btnLoginCommit.setEnabled(false);
        }
    }

    @OnClick({R.id.bt_login, R.id.tv_code,})
    public void onClick(View v) {
        // The trimmed phone is read once and used by both buttons.
        final String phone = etLoginPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_code:
                getCode(phone);
                break;
            case R.id.bt_login:
                // Login request: besides phone and code it sends the OS name, Build.MODEL, the
                // IMEI from PhoneUtils and a fixed form value.
                HttpParams params = new HttpParams();
                params.put("phone", phone);
                params.put("code", etYanZheng.getText().toString().trim());
                params.put("phone_system", "Android");
                params.put("phone_model", Build.MODEL);
                params.put("phone_udid", PhoneUtils.getIMEI());
                params.put("form", "APP");
                Api.post(this, ApiUrl.LOGIN, params, new MyCallback<LoginDTO>() {
                    @Override
                    public void onSuccess(LoginDTO dto) {
                        // Data is saved and the login event broadcast before navigating, so
                        // listeners see the new state whatever currentType is.
                        setLoginData(dto, dto.getData().getToken());
                        EventBus.getDefault().post(new LoginStatusChangedEvent(true));
                        // Type 0 closes back to the caller, 1 replaces this screen with
                        // HomeActivity, and 2 closes and posts LoginSuccessToPageEvent carrying 2
                        // so a subscriber can open the next page; any other value leaves the
                        // screen open.
                        if (currentType == LOGIN_SUCCESS_FINISH) {
                            finish();
                        } else if (currentType == LOGIN_SUCCESS_FINISH_TO_HOME) {
                            startActivityFinish(HomeActivity.class);
                        } else if (currentType == LOGIN_SUCCESS_FINISH_TO_SEND_ORDER) {
                            finish();
                            EventBus.getDefault().post(new LoginSuccessToPageEvent(currentType));
                        }
                    }

                    @Override
                    public void onError(Response<LoginDTO> response) {
                        super.onError(response);
                    }
                });
                break;
        }
    }

    /**
     * Requests an SMS code for the phone, signed with the token built below. Success shows the
     * server message and starts the countdown; failure resets the label through
     * setEnableBtCode(true).
     */
    private void getCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        // token = md5(md5(phone) + md5(salt))
        String token = MD5Util.encrypt(phone);
        token += MD5Util.encrypt("SIGN_SALT_PLACEHOLDER");
        token = MD5Util.encrypt(token);
        params.put("token", token);
        Api.post(this, ApiUrl.SEND_CODE, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onSuccess(ObjectDTO dto) {
                ToastUtils.showShort(dto.getMessage());
                setDaoJiShi();
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
                setEnableBtCode(true);
            }
        });
    }

    /**
     * Countdown driving the code label; kept as a field so setEnableBtCode and onDestroy can
     * cancel it.
     */
    private CountDownTimer timer;

    /**
     * Counts 60 seconds in one-second ticks. Each tick keeps the label disabled and shows the
     * whole seconds left, e.g. 59400 ms left gives 59400 / 1000 = 59. When it ends, the label is
     * enabled again with resend text.
     */
    public void setDaoJiShi() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setEnabled(false);
                tvCode.setText("已发送(" + millisUntilFinished / 1000 + ")");

            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText("重新发送");
            }
        }.start();
    }

    /**
     * Sets the label's enabled state, restores the original get-code text and stops any countdown,
     * so a later tick cannot overwrite that text.
     */
    public void setEnableBtCode(boolean changedOk) {
        tvCode.setEnabled(changedOk);
        tvCode.setText("获取验证码");
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating tvCode after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Stores the login response through LoginHelper after writing the given token into its data;
     * does nothing if the response or its data is null.
     */
    public static void setLoginData(LoginDTO dto, String token) {
        if (dto == null || dto.getData() == null) {
            return;
        }
        dto.getData().setToken(token);
        LoginHelper.setLoginData(dto);
    }
}
