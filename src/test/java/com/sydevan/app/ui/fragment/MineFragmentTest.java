/*
 * Checks the Mine tab of HomeActivity for the seed user while logged in and after logout.
 * startHome, openMineTab and nickName are public static so that other tests can reuse them.
 * openMineTab clicks the third tab of tl_home and returns MineFragment's root view; if no
 * MineFragment is attached, it throws an AssertionError. tapAndGetStarted clicks a view and
 * describes the activity it started by its class name, followed by its page type extra when the
 * intent has one.
 */
package com.sydevan.app.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.dataRespone.http.dto.UserCenterDTO;
import com.sydevan.app.helper.Constant;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.helper.SharedResponseHelper;
import com.sydevan.app.ui.activity.SettingActivity;
import com.sydevan.app.ui.feature.CourseCategoryActivity;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.app.ui.feature.coupon.CouponActivity;
import com.sydevan.app.ui.feature.myAddress.AddressListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab as HomeActivity shows it: the user centre when logged in, login when not.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        TestSupport.clearPreferences();
        LoginHelper.setShowUserAgreement(false);
        TestSupport.resetServer();
    }

    /**
     * starts the home page with the location permission granted: an unanswered permission request
     * stays first in the FragmentManager's queue of launches and would take the next activity result
     */
    public static HomeActivity startHome() {
        // Permissions are granted before the activity is built, as the comment above explains.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** taps its third tab (我的); answers the Mine tab's root view */
    public static View openMineTab(HomeActivity home) {
        CommonTabLayout tabs = home.findViewById(R.id.tl_home);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no MineFragment");
    }

    public static String nickName(View mine) {
        return ((TextView) mine.findViewById(R.id.tv_name)).getText().toString();
    }

    private static String tapAndGetStarted(HomeActivity home, View mine, int id) {
        mine.findViewById(id).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // "intent_page_type" is tried first and "type" second; with neither, only the class name
        // is returned. The -1 defaults are never used, because hasExtra is checked first.
        return next.getComponent().getClassName() + (next.hasExtra("intent_page_type")
                ? " " + next.getIntExtra("intent_page_type", -1) : next.hasExtra("type") ? " " + next.getIntExtra("type", -1) : "");
    }

    @Test
    public void loggedInItShowsTheServerNickNameAndKeepsTheUserCentre() {
        TestSupport.loginSeedUser();
        HomeActivity home = startHome();
        View mine = openMineTab(home);
        // The name comes from the server, so the test waits for it instead of reading it at once.
        TestSupport.idleUntil("nick name", () -> "小海螺".equals(nickName(mine)));

        // The user centre reply is kept in shared preferences under SP_USER_CENTER, and its header
        // and sex are read back from there.
        UserCenterDTO kept = SharedResponseHelper.getBean(Constant.SP_USER_CENTER, UserCenterDTO.class);
        assertEquals("user/1.png", kept.getData().getHeader());
        assertEquals(2, kept.getData().getSex());
    }

    @Test
    public void entriesStartTheirScreensAndLoggedOutTheyOfferLogin() {
        TestSupport.loginSeedUser();
        HomeActivity home = startHome();
        // SP_HAVE_CLASS is set before the tab opens, so the course entry is shown; after logout
        // the same entry is GONE.
        SPUtils.getInstance().put(Constant.SP_HAVE_CLASS, 1);
        View mine = openMineTab(home);

        // Logged in, the address entry opens AddressListActivity with page type 2.
        assertEquals(AddressListActivity.class.getName() + " 2", tapAndGetStarted(home, mine, R.id.sb_address));
        assertEquals(CouponActivity.class.getName(), tapAndGetStarted(home, mine, R.id.sb_coupon));
        assertEquals(CourseCategoryActivity.class.getName(), tapAndGetStarted(home, mine, R.id.sb_course));
        assertEquals(SettingActivity.class.getName(), tapAndGetStarted(home, mine, R.id.sb_setting));

        // loginOut changes the tab that is already open: the name and the course entry change
        // without reopening the tab.
        LoginHelper.loginOut();
        assertEquals("登录/注册", nickName(mine));
        assertEquals(View.GONE, mine.findViewById(R.id.sb_course).getVisibility());
        // Logged out, both the user area and the coupon entry start LoginActivity with page type
        // 0, while settings still opens directly.
        assertEquals(LoginActivity.class.getName() + " 0", tapAndGetStarted(home, mine, R.id.ll_user));
        assertEquals(LoginActivity.class.getName() + " 0", tapAndGetStarted(home, mine, R.id.sb_coupon));
        assertEquals(SettingActivity.class.getName(), tapAndGetStarted(home, mine, R.id.sb_setting));
    }
}
