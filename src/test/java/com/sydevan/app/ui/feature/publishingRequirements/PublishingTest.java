/*
 * Covers placing an order for an aunt on PublishingRequirementsActivity and publishing a demand on
 * ReleaseDemandActivity, checking the screens and then the server's records. Every test starts
 * logged in as the seed user with the server, dialogs and toasts reset. started runs a start
 * action on a host, checks which activity it launched, and builds it. openOrderPage chains that
 * through the aunt detail page, and row finds a list row by its text. The start-date test calls
 * the fragment's timestamp helper directly rather than going through a screen.
 */
package com.sydevan.app.ui.feature.publishingRequirements;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.ReleaseDemandActivity;
import com.sydevan.app.ui.feature.auntDetail.AuntDetailActivity;
import com.sydevan.app.ui.feature.orderDetail.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.Consumer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sydevan.app.TestSupport.text;

/**
 * Placing an order for an aunt (PublishingRequirementsActivity) and publishing a demand to a
 * company (ReleaseDemandActivity), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishingTest {

    /**
     * Dialogs and toasts are reset along with the server, so latestDialog and latestToast only see
     * what this test raised.
     */
    @Before
    public void setUp() {
        TestSupport.clearPreferences();
        TestSupport.resetServer();
        TestSupport.loginSeedUser();
        ShadowDialog.reset();
        ShadowToast.reset();
    }

    /** the activity that the call started from host, built and shown */
    private static <T extends Activity> T started(Class<T> cls, Activity host, Consumer<Activity> start) {
        // Runs the action first, then pops the intent it started, so the activity built is the one
        // that action launched.
        start.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** the order page for 李春梅 (aunt 2: 住家保姆, 不住家保姆, 日常保洁; companies 1 and 2) from her detail's 立即预约 */
    private static Activity openOrderPage() {
        AuntDetailActivity detail = started(AuntDetailActivity.class, Robolectric.buildActivity(Activity.class).setup().get(),
                host -> AuntDetailActivity.start(host, 2, 201, null, 1, true, false, 0));
        TestSupport.idleUntil("the aunt", () -> text(detail, R.id.tv_title).length() > 0);
        Activity activity = started(PublishingRequirementsActivity.class, detail, host -> tap(host.findViewById(R.id.bt_send)));
        // A non-empty after-sale company shows that the page's default values have loaded.
        TestSupport.idleUntil("the defaults", () -> text(activity, R.id.tv_after_sale_select).length() > 0);
        return activity;
    }

    private static void tap(View view) {
        view.performClick();
        // Idling after the click runs whatever the click posted before the next step.
        shadowOf(getMainLooper()).idle();
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the newest dialog was already dismissed.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** the row of the list whose text view id shows text */
    private static View row(RecyclerView list, int id, String text) {
        // Only laid-out children are searched. When no row matches, the AssertionError names the
        // text that was looked for.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void placesAnOrderWithAnotherServiceAndDate() {
        Activity activity = openOrderPage();
        assertEquals("李女士  13800138000", text(activity, R.id.tv_name_number));
        assertEquals("住家保姆", text(activity, R.id.tv_service_select));
        assertEquals("潍坊海螺家政服务有限公司", text(activity, R.id.tv_after_sale_select));

        // no date yet: nothing is sent
        int shownDialogs = ShadowDialog.getShownDialogs().size();
        tap(activity.findViewById(R.id.bt_send));
        assertEquals("请选择开始时间", TestSupport.latestToast());
        assertEquals(shownDialogs, ShadowDialog.getShownDialogs().size());

        tap(activity.findViewById(R.id.tv_service_select));
        // The service sheet is found by its fragment tag, which is the dialog class's name.
        DialogFragment types = (DialogFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag(PublishingTypeBottomDialog.class.getName());
        RecyclerView typeList = types.getView().findViewById(R.id.recycler_view);
        // The aunt's three services must all be laid out before a row can be picked.
        TestSupport.idleUntil("the services", () -> typeList.getChildCount() == 3);
        tap(row(typeList, R.id.checkbox, "日常保洁").findViewById(R.id.checkbox));
        tap(types.getView().findViewById(R.id.tv_confirm));
        assertEquals("日常保洁", text(activity, R.id.tv_service_select));

        // today's day in the last year the picker offers
        tap(activity.findViewById(R.id.tv_time_select));
        Dialog picker = latestDialog();
        // The year wheel is the first child of the view tagged "wheels".
        NumberPicker years = (NumberPicker) ((ViewGroup) picker.getWindow().getDecorView().findViewWithTag("wheels")).getChildAt(0);
        Calendar day = Calendar.getInstance();
        // Moves today's date into the picker's last year, keeping month and day. For example, if
        // the last year is two years ahead, two years are added.
        day.add(Calendar.YEAR, years.getMaxValue() - day.get(Calendar.YEAR));
        years.setValue(years.getMaxValue());
        tap(picker.findViewById(R.id.tv_finish));
        // The same yyyy-MM-dd form that the page shows and that the server returns as serve_time.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        assertEquals(date, text(activity, R.id.tv_time_select));

        ((TextView) activity.findViewById(R.id.et_other)).setText("请带上工具");
        tap(activity.findViewById(R.id.bt_send));
        // Waits for the dialog that contains the confirm view, so another dialog still showing is
        // not mistaken for the success dialog.
        TestSupport.idleUntil("the success dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        int orderId = detail.getIntExtra("intent_order_id", 0);
        JsonObject newest = TestSupport.post(ApiUrl.ORDER_LIST, "token", LoginHelper.getToken(), "user_id", "1",
                "page", "1", "status", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(orderId, newest.get("id").getAsInt());
        JsonObject order = TestSupport.post(ApiUrl.ORDER_INFO, "token", LoginHelper.getToken(), "user_id", "1",
                "order_id", String.valueOf(orderId)).getAsJsonObject("data");
        // Status, service, company and date are joined into one string, so a single comparison
        // reports them all.
        assertEquals("0|日常保洁|潍坊海螺家政服务有限公司|" + date, order.get("order_status").getAsInt() + "|"
                + order.get("serve_name").getAsString() + "|" + order.get("company").getAsString() + "|"
                + order.get("serve_time").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStartDateIsSentAsLocalMidnightInSeconds() {
        Calendar midnight = Calendar.getInstance();
        // clear() zeroes every field, including the hour, so only the date is set and the time is
        // local midnight. Dividing the milliseconds by 1000 gives the seconds expected from
        // getSecondTimestamp.
        midnight.clear();
        midnight.set(2026, Calendar.MAY, 10);
        assertEquals(midnight.getTimeInMillis() / 1000, PublishingRequirementsFragment.getSecondTimestamp("2026-05-10"));
    }

    @Test
    public void claimsACompanysCouponFromTheSheetOnce() {
        Activity activity = openOrderPage();
        tap(activity.findViewById(R.id.tv_after_sale_select));
        RecyclerView companies = latestDialog().findViewById(R.id.recycler_view);
        TestSupport.idleUntil("the companies", () -> companies.getChildCount() == 2);
        // Each company row holds its own nested coupon list.
        RecyclerView coupons = row(companies, R.id.tv_title, "潍坊巧手家政").findViewById(R.id.recycler_view);
        TestSupport.idleUntil("the coupons", () -> coupons.getChildCount() == 2);
        View coupon = row(coupons, R.id.tv_name, "月嫂优惠券");

        tap(coupon);
        // Any toast counts as the answer to the claim, whatever its text.
        TestSupport.idleUntil("the claim's answer", () -> TestSupport.latestToast() != null);
        // A claimed coupon row is disabled, so it cannot be tapped again.
        assertFalse(coupon.isEnabled());
        // A direct second claim of discount 3 is refused by the server with code 1013.
        JsonObject again = TestSupport.post(ApiUrl.GET_COUPON, "token", LoginHelper.getToken(), "user_id", "1",
                "discount_id", "3");
        assertEquals(1013, again.get("code").getAsInt());
    }

    @Test
    public void publishesADemandAndEndsOnTheOrdersTab() {
        // A real HomeActivity is built so its selected tab can be checked at the end.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ReleaseDemandActivity activity = started(ReleaseDemandActivity.class, home, host -> ReleaseDemandActivity.start(host, 1));
        ((TextView) activity.findViewById(R.id.et_address)).setText("潍坊市奎文区东风东街200号");
        ((TextView) activity.findViewById(R.id.et_contact)).setText("李女士");
        ((TextView) activity.findViewById(R.id.et_number)).setText("13800138000");
        tap(activity.findViewById(R.id.bt_send));
        // Address, contact and number are filled, so the missing service type is what stops the
        // send.
        assertEquals("请选择服务类型", TestSupport.latestToast());

        // Waits until the latest dialog has closed before opening the service picker.
        TestSupport.idleUntil("the services", () -> !ShadowDialog.getLatestDialog().isShowing());
        tap(activity.findViewById(R.id.ll_select));
        Dialog picker = latestDialog();
        ((NumberPicker) ((ViewGroup) picker.getWindow().getDecorView().findViewWithTag("wheels")).getChildAt(0)).setValue(1);
        tap(picker.findViewById(R.id.tv_finish));
        assertEquals("保姆", text(activity, R.id.tv_select));

        tap(activity.findViewById(R.id.bt_send));
        TestSupport.idleUntil("published", activity::isFinishing);
        assertEquals("发布成功", TestSupport.latestToast());
        PublishingSuccessActivity success = Robolectric.buildActivity(PublishingSuccessActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("您的保姆服务发布成功啦专业顾问马上为你服务", text(success, R.id.two));

        tap(success.findViewById(R.id.bt_send));
        assertTrue(success.isFinishing());
        // Confirming on the success page finishes it and leaves home on tab 1.
        assertEquals(1, ((CommonTabLayout) home.findViewById(R.id.tl_home)).getCurrentTab());
    }
}
