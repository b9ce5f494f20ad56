/*
 * Robolectric tests of the settings screen. One test logs the seed user in, opens settings from
 * the Mine tab, clears a cache file it planted, and logs out through the confirm dialog. The other
 * checks that the log-out row sends a logged-out user to login. setUp clears preferences, server
 * data and recorded dialogs so no state carries over between tests.
 */
package com.sydevan.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.app.ui.fragment.MineFragmentTest;
import com.sydevan.widget.layout.SettingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (ui.activity.SettingActivity, opened from the Mine tab): cache size and clearing, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        TestSupport.clearPreferences();
        LoginHelper.setShowUserAgreement(false);
        TestSupport.resetServer();
        ShadowDialog.reset();
    }

    /** a tap; ButterKnife's click listeners take the next tap only once the main looper ran */
    private static void tap(SettingActivity setting, int id) {
        setting.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rightText(SettingActivity setting, int id) {
        SettingBar bar = setting.findViewById(id);
        // The value TextView is SettingBar's second child, added after the name view.
        return ((TextView) bar.getChildAt(1)).getText().toString();
    }

    @Test
    public void clearsTheCacheAndLogsOutSoTheMineTabOffersLogin() throws Exception {
        TestSupport.loginSeedUser();
        String token = LoginHelper.getToken();
        HomeActivity home = MineFragmentTest.startHome();
        View mine = MineFragmentTest.openMineTab(home);
        TestSupport.idleUntil("user centre", () -> "小海螺".equals(MineFragmentTest.nickName(mine)));
        // A 300 × 1024 = 307200-byte file in the cache directory makes the reported cache size
        // non-zero before clearing.
        File cached = new File(home.getCacheDir(), "cached.bin");
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            file.setLength(300 * 1024);
        }

        mine.findViewById(R.id.sb_setting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The intent the Mine tab started is replayed to build the settings activity, as the tap
        // would have opened it.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertNotEquals("0K", rightText(setting, R.id.sb_setting_clear));
        tap(setting, R.id.sb_setting_clear);
        // After clearing, the row reads 0K and the planted file is gone.
        assertEquals("0K", rightText(setting, R.id.sb_setting_clear));
        assertFalse(cached.exists());

        tap(setting, R.id.sb_log_out);
        // Logging out asks for confirmation first, and the latest dialog is that prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        // Polls the looper until the settings screen finishes, which is the sign that log-out
        // completed.
        TestSupport.idleUntil("logged out", setting::isFinishing);

        assertFalse(LoginHelper.isLogin());
        // The still-open HomeActivity's Mine tab now shows the login prompt in place of the
        // nickname.
        assertEquals("登录/注册", MineFragmentTest.nickName(mine));
        // The old token is sent straight to the server, bypassing the app, which must now answer
        // code 1008.
        assertEquals(1008, TestSupport.post(ApiUrl.SILENT, "token", token, "user_id", "1").get("code").getAsInt());
    }

    @Test
    public void loggedOutTheLogOutRowOpensLogin() {
        // Built without an intent and without logging in, so the user is logged out because setUp
        // cleared preferences.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.sb_log_out);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
