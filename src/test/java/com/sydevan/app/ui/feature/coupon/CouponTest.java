/*
 * Robolectric test of CouponActivity for the seed user against a reset server. rows taps one of
 * the three tabs, finds the child fragment whose couponType argument matches that tab, waits until
 * its list shows a coupon row, and flattens each visible row into a string, adding " (off)" when
 * the row's button is disabled.
 */
package com.sydevan.app.ui.feature.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.helper.LoginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static com.sydevan.app.TestSupport.text;

/**
 * My coupons: three tabs over the seed user's coupons (usable 2, used 1, expired 1).
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() {
        TestSupport.clearPreferences();
        TestSupport.resetServer();
        TestSupport.loginSeedUser();
    }

    /** the rows of the tab's page: "title|company|money|time|button" */
    private static List<String> rows(CouponActivity activity, int tab) {
        CommonTabLayout tabs = activity.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        Fragment coupon = activity.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        RecyclerView list = null;
        for (Fragment page : coupon.getChildFragmentManager().getFragments()) {
            // Tab positions start at 0 and couponType starts at 1, so tab 1 matches couponType 2;
            // if several pages match, the last one wins.
            if (page instanceof CouponChildFragment && page.getArguments().getInt("couponType") == tab + 1) {
                list = page.getView().findViewById(R.id.recycler_view);
            }
        }
        RecyclerView shown = list;
        // Waiting for a tv_title in the first child makes sure it is a bound coupon row and not
        // just any child.
        TestSupport.idleUntil("coupons of tab " + tab, () -> shown.getChildCount() > 0
                && shown.getChildAt(0).findViewById(R.id.tv_title) != null);
        List<String> rows = new ArrayList<>();
        // Only rows attached to the list are read, which is all of them for these short lists.
        for (int i = 0; i < shown.getChildCount(); i++) {
            View row = shown.getChildAt(i);
            rows.add(text(row, R.id.tv_title) + "|" + text(row, R.id.tv_des) + "|" + text(row, R.id.tv_money)
                    + "|" + text(row, R.id.tv_time) + "|" + text(row, R.id.cb_send)
                    + (row.<CheckBox>findViewById(R.id.cb_send).isEnabled() ? "" : " (off)"));
        }
        return rows;
    }

    @Test
    public void theSeedUsersCouponsSplitByTheThreeTabs() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();

        // In every tab each button is disabled, whether the coupon is claimed, used or expired.
        assertEquals(List.of("月嫂优惠券|潍坊巧手家政|200元|有效期至 2099-12-31|已领取 (off)",
                "保姆立减券|潍坊海螺家政服务有限公司|100元|有效期至 2099-12-31|已领取 (off)"), rows(activity, 0));
        assertEquals(List.of("保洁优惠券|潍坊海螺家政服务有限公司|20元|有效期至 2099-12-31|已使用 (off)"), rows(activity, 1));
        assertEquals(List.of("开业保洁券|潍坊海螺家政服务有限公司|30元|有效期至 2020-01-01|已过期 (off)"), rows(activity, 2));
    }
}
