/*
 * Drives LoginActivity through phone entry, the code request and login against the test server. It
 * checks toasts, LoginHelper state, the page event posted on EventBus and the activity started
 * next. Each test opens the activity with a "type" extra. The send-order type ends in one event
 * and a finishing activity, and the home type ends in HomeActivity. requestCode resets toasts
 * before its tap and waits for one exact toast, so each step waits on its own answer and not on an
 * earlier one.
 */
package com.sydevan.app.ui.feature;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.event.LoginSuccessToPageEvent;
import com.sydevan.app.helper.LoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.sydevan.app.TestSupport.SEED_PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Subscriber registered on the shared default EventBus for a single test. It records each
     * LoginSuccessToPageEvent type in arrival order, so the test can check exactly one event went
     * out; EventBus needs the method to be public.
     */
    public static class PageEvents {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(LoginSuccessToPageEvent event) {
            types.add(event.getType());
        }
    }

    @Before
    public void agreed() {
        // Clearing preferences removes any login left by an earlier test, and the user-agreement
        // flag is switched off for every test.
        TestSupport.clearPreferences();
        LoginHelper.setShowUserAgreement(false);
    }

    private static LoginActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static TextView view(LoginActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** types the phone (null: none), taps 获取验证码 and waits for the server's answer (toast) */
    private static void requestCode(LoginActivity activity, String phone, String expectedToast) {
        // With a null phone, the field keeps whatever it already holds, which is empty for a fresh
        // activity.
        if (phone != null) {
            view(activity, R.id.et_phone).setText(phone);
        }
        // Without this reset, an equal toast left from an earlier step would end the wait at once,
        // before the new answer arrives.
        ShadowToast.reset();
        view(activity, R.id.tv_code).performClick();
        TestSupport.idleUntil(expectedToast, () -> expectedToast.equals(TestSupport.latestToast()));
    }

    @Test
    public void logsInWithTheCodeTheServerSent() {
        PageEvents events = new PageEvents();
        EventBus.getDefault().register(events);
        LoginActivity activity = open(LoginActivity.LOGIN_SUCCESS_FINISH_TO_SEND_ORDER);

        requestCode(activity, SEED_PHONE, "验证码已发送");
        // The code is fetched from the test server for this phone. The button must be enabled once
        // both fields are filled.
        view(activity, R.id.et_code).setText(TestSupport.smsCode(SEED_PHONE));
        assertTrue(activity.findViewById(R.id.bt_login).isEnabled());
        activity.findViewById(R.id.bt_login).performClick();
        TestSupport.idleUntil("logged in", LoginHelper::isLogin);
        // The default EventBus is shared across tests, so the subscriber is removed as soon as the
        // login is done.
        EventBus.getDefault().unregister(events);

        assertEquals(1, LoginHelper.getUserId());
        // The stored token is checked directly against the server: SILENT must answer code 1001
        // for it with user id 1.
        JsonObject silent = TestSupport.post(ApiUrl.SILENT, "token", LoginHelper.getToken(), "user_id", "1");
        assertEquals(1001, silent.get("code").getAsInt());
        assertTrue(activity.isFinishing());
        assertEquals(List.of(LoginActivity.LOGIN_SUCCESS_FINISH_TO_SEND_ORDER), events.types);
    }

    @Test
    public void typeOneGoesToTheHomePage() {
        LoginActivity activity = open(LoginActivity.LOGIN_SUCCESS_FINISH_TO_HOME);
        // A phone other than the seed user's also logs in, and the stored login data then carries
        // that phone.
        requestCode(activity, "13500001111", "验证码已发送");
        view(activity, R.id.et_code).setText(TestSupport.smsCode("13500001111"));
        activity.findViewById(R.id.bt_login).performClick();
        TestSupport.idleUntil("logged in", LoginHelper::isLogin);

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13500001111", LoginHelper.getLoginData().getData().getPhone());
    }

    @Test
    public void emptyPhoneWrongPhoneAndWrongCodeStayLoggedOut() {
        LoginActivity activity = open(LoginActivity.LOGIN_SUCCESS_FINISH);

        requestCode(activity, null, "请输入手机号");

        // A malformed phone already raises a toast while it is typed, before any tap, so toasts
        // are reset first to catch it.
        ShadowToast.reset();
        view(activity, R.id.et_phone).setText("23800138000");
        assertEquals("请输入正确的手机号", TestSupport.latestToast());
        // Tapping with the same malformed phone then waits for the different toast from the code
        // request.
        requestCode(activity, "23800138000", "手机号格式不正确");

        requestCode(activity, SEED_PHONE, "验证码已发送");
        // A wrong code must leave the user logged out and the activity open, with only the error
        // toast.
        view(activity, R.id.et_code).setText("000000");
        ShadowToast.reset();
        activity.findViewById(R.id.bt_login).performClick();
        TestSupport.idleUntil("验证码错误", () -> "验证码错误".equals(TestSupport.latestToast()));

        assertFalse(LoginHelper.isLogin());
        assertFalse(activity.isFinishing());
    }
}
