/*
 * Runs the order screens for the seed user: the four-tab list in OrderFragment,
 * OrderDetailActivity and the buttons each status shows, the cancel, choose-aunt and pay flows,
 * and the server's answers to requests an order no longer allows. setUp logs in afresh and
 * replaces OkGo's client with one whose interceptor records each request as a line in sent, so a
 * test can check both the form fields and the number of requests. Waits go through until and
 * await, which idle the main looper in 20 ms steps; await lists the recorded requests when it
 * fails. tearDown sets the WeChat pay answer back to unpaid after each test.
 */
package com.sydevan.app.ui.fragment.orderpage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.dto.HomeDTO;
import com.sydevan.app.dataRespone.http.dto.OrderListDTO;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.ChooseAuntActivity;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.auntDetail.AuntDetailActivity;
import com.sydevan.app.ui.feature.orderDetail.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.FormBody;
import okhttp3.Request;

import static com.sydevan.app.TestSupport.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders as the seed user runs them: the list's four tabs, the detail and its buttons, cancelling,
 * choosing another aunt, paying (the pay stand-ins answer unpaid unless a test says paid), renewals.
 * Every request the app sends is recorded, so one tap must show one request.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /** the app's requests: "path name=value ..." (without token and user_id) */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    /**
     * sent is an instance field and JUnit makes a new instance for each test, so each test starts
     * with an empty record.
     */
    @Before
    public void setUp() {
        TestSupport.freshLogin();
        // The interceptor records the request and then proceeds with it, so every request still
        // reaches the server and its reply is unchanged.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            sent.add(describe(chain.request()));
            return chain.proceed(chain.request());
        }).build());
    }

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @After
    public void tearDown() {
        IWXAPI.answerPaid(false);
    }

    /**
     * Builds the encoded path, then " name=value" for each form field in body order, skipping
     * token and user_id, which change with each login. For example, a cancel becomes
     * "/order/cancel_order order_id=1 cancel_content=价格不合适". A body that is not a FormBody gives
     * the path alone.
     */
    private static String describe(Request request) {
        StringBuilder s = new StringBuilder(request.url().encodedPath());
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                if (!form.name(i).equals("token") && !form.name(i).equals("user_id")) {
                    s.append(' ').append(form.name(i)).append('=').append(form.value(i));
                }
            }
        }
        return s.toString();
    }

    private List<String> sent(String path) {
        List<String> list = new ArrayList<>();
        for (String s : sent) {
            // Matching the path followed by a space keeps out longer paths that start the same
            // way, and also requests that had no recorded fields.
            if (s.startsWith(path + " ")) {
                list.add(s);
            }
        }
        return list;
    }

    /** idles, letting frames pass (lists lay out their rows), until the condition holds */
    private static void until(String what, BooleanSupplier condition) {
        TestSupport.idleUntil(what, () -> {
            // Each check first idles 20 ms of looper time, so frames and delayed callbacks run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** idles until actual() equals expected; else fails showing both and the requests sent */
    private <T> void await(T expected, Supplier<T> actual) {
        // If the wait times out, equality is asserted once more with a message holding the
        // expected value, the actual value and every recorded request. If the value has become
        // equal in the meantime, the original timeout error is rethrown.
        try {
            until(String.valueOf(expected), () -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            assertEquals("sent " + sent, expected, actual.get());
            throw e;
        }
    }

    private static String text(View root, int id) {
        // A missing root or view gives "", so callers can poll before the views exist.
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    // ---- list ----

    private static OrderFragment openOrderTab(HomeActivity home) {
        CommonTabLayout tabs = home.findViewById(R.id.tl_home);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderFragment) {
                return (OrderFragment) fragment;
            }
        }
        throw new AssertionError("no OrderFragment");
    }

    private static void tapTab(OrderFragment orders, int tab) {
        CommonTabLayout tabs = orders.getView().findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
    }

    /** the listed orders: "id status" */
    private static List<String> listed(OrderFragment orders) {
        RecyclerView list = orders.getView().findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (OrderListDTO.DataBean order : ((OrderAdapter) list.getAdapter()).getData()) {
            rows.add(order.getId() + " " + order.getStatus_message());
        }
        return rows;
    }

    /**
     * Rows that are off screen have no view holder, so the list is scrolled first and the test
     * waits until the holder exists.
     */
    private static View row(OrderFragment orders, int position) {
        RecyclerView list = orders.getView().findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The first tab's rows in order. The other seed orders appear elsewhere: 11 in tab 1, 12 in
     * tab 2, and 7 and 8 in tab 3.
     */
    private static final List<String> IN_PROGRESS = List.of("1 待商家接单", "2 已选好阿姨", "3 议价中", "4 待支付定金",
            "5 待支付尾款", "6 服务中", "9 待服务", "10 待续费");

    private OrderFragment openList(HomeActivity home) {
        OrderFragment orders = openOrderTab(home);
        await(IN_PROGRESS, () -> listed(orders));
        return orders;
    }

    @Test
    public void theFourTabsListTheSeedOrdersByStatusAndARowOpensItsDetail() {
        HomeActivity home = start(HomeActivity.class, null);
        OrderFragment orders = openList(home);
        tapTab(orders, 1);
        await(List.of("11 待评价"), () -> listed(orders));
        tapTab(orders, 2);
        await(List.of("12 已完成"), () -> listed(orders));
        tapTab(orders, 3);
        await(List.of("7 取消待处理", "8 已取消"), () -> listed(orders));

        // Row 0 of tab 3 is order 7, whose status shows no button bar in the list.
        View row = row(orders, 0);
        assertEquals("服务名称：住家陪护|企业名称：潍坊巧手家政|定金:500元", text(row, R.id.tv_service_name) + "|"
                + text(row, R.id.tv_service_company) + "|" + text(row, R.id.tv_a_a));
        assertEquals(View.GONE, row.findViewById(R.id.rl_button_bar).getVisibility());
        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName() + " 7",
                next.getComponent().getClassName() + " " + next.getIntExtra("intent_order_id", -1));
    }

    @Test
    public void aDismissedChangeAuntPanelStaysHiddenWhenItsRowIsBoundAgain() {
        OrderFragment orders = openList(start(HomeActivity.class, null));
        // Row 1 is order 2. Tapping tv_zanbu dismisses its panel, and notifyItemChanged rebinds
        // the row; the panel must stay GONE, so the dismissal has to be kept outside the row's
        // views.
        row(orders, 1).findViewById(R.id.tv_zanbu).performClick();
        orders.getView().<RecyclerView>findViewById(R.id.recycler_view).getAdapter().notifyItemChanged(1);
        frames();
        assertEquals(View.GONE, row(orders, 1).findViewById(R.id.frame_dialog).getVisibility());
    }

    @Test
    public void leavingTheOrdersBeforeTheirListArrivesShowsNoError() {
        // The ORDER_LIST reply is held and let through by replyAfter after the activity has been
        // paused, stopped and destroyed; after that, the latest toast must not be
        // TestSupport.UNKNOWN_ERROR.
        TestSupport.Held list = TestSupport.hold(ApiUrl.ORDER_LIST);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        openOrderTab(home.get());
        list.replyAfter(() -> home.pause().stop().destroy());
        assertNotEquals(TestSupport.UNKNOWN_ERROR, TestSupport.latestToast());
    }

    // ---- detail ----

    private static OrderDetailActivity openDetail(int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("intent_order_id", orderId);
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        // A non-empty status text is the sign that the order's data has arrived.
        until("order " + orderId, () -> !text(detail, R.id.tv_status).isEmpty());
        return detail;
    }

    /** "status [shown buttons] aunt link" */
    private static String buttons(OrderDetailActivity detail) {
        List<String> shown = new ArrayList<>();
        if (detail.findViewById(R.id.rl_button_bar).getVisibility() == View.VISIBLE) {
            for (int id : new int[]{R.id.tv_a, R.id.tv_b}) {
                if (detail.findViewById(id).getVisibility() == View.VISIBLE) {
                    shown.add(text(detail, id));
                }
            }
        }
        return text(detail, R.id.tv_status) + " " + shown + " " + text(detail, R.id.tv_chakan_aunt);
    }

    @Test
    public void theDetailShowsTheOrderAndTheButtonsOfItsStatus() {
        List<String> all = new ArrayList<>();
        // Each id gets its own activity; seed orders run from 1 to 12.
        for (int id = 1; id <= 12; id++) {
            all.add(buttons(openDetail(id)));
        }
        // Only order 2 shows 选择 as the aunt link. Order 10 offers 续费, and orders 6, 7 and 8 show
        // no button.
        assertEquals(List.of("待商家接单 [取消订单] 查看", "已选好阿姨 [取消订单] 选择", "议价中 [取消订单] 查看",
                "待支付定金 [取消订单, 支付定金] 查看", "待支付尾款 [取消订单, 支付尾款] 查看", "服务中 [] 查看",
                "取消待处理 [] 查看", "已取消 [] 查看", "待服务 [取消订单] 查看", "待续费 [续费] 查看", "待评价 [评价] 查看",
                "已完成 [查看评价] 查看"), all);

        OrderDetailActivity detail = openDetail(12);
        // The amounts follow from one another: 300 minus a 50 deposit leaves a balance of 250, and
        // a 20 coupon brings it to 230.
        assertEquals("潍坊海螺家政服务有限公司|日常保洁|李先生   13800138001|地址:山东省潍坊市潍城区胜利西街88号1号楼202|HL202610010012"
                        + "|¥300元|¥50元|¥250元|¥230元|劵-20元",
                String.join("|", text(detail, R.id.tv_company_name), text(detail, R.id.tv_company_service),
                        text(detail, R.id.tv_name_phone), text(detail, R.id.tv_address), text(detail, R.id.tv_order_number),
                        text(detail, R.id.tv_service_money), text(detail, R.id.tv_pay_dingjin), text(detail, R.id.tv_weikuan),
                        text(detail, R.id.tv_weikuan_real), text(detail, R.id.tv_youhuiquan_money)));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_chakan_xufei).getVisibility());
        detail.findViewById(R.id.tv_lianxi_shangjia).performClick();
        // The contact tap opens a dialog whose message carries the number to call.
        until("call dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_message) != null);
        assertEquals("拨打:0536-8123456", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message_message));
    }

    @Test
    public void theCallLinksWaitForTheOrder() {
        TestSupport.Held order = TestSupport.hold(ApiUrl.ORDER_INFO);
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("intent_order_id", 12));
        // The tap happens while the ORDER_INFO reply is still held. The status still fills in once
        // the reply is let through, so an early tap does not stop the detail from loading.
        order.replyAfter(() -> detail.findViewById(R.id.tv_tousu_dianhua).performClick());
        assertEquals("已完成", text(detail, R.id.tv_status));
    }

    @Test
    public void leavingTheDetailBeforeTheOrderArrivesShowsNoError() {
        TestSupport.Held order = TestSupport.hold(ApiUrl.ORDER_INFO);
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("intent_order_id", 12)).setup();
        order.replyAfter(() -> detail.pause().stop().destroy());
        assertNotEquals(TestSupport.UNKNOWN_ERROR, TestSupport.latestToast());
    }

    @Test
    public void theRenewalListShowsTheOrdersRenewals() {
        OrderDetailActivity detail = openDetail(10);
        // Order 10 has two renewals. The first has no coupon, so its coupon text is empty; the
        // second takes 100 off 4500 and shows 4400.0.
        assertEquals("已续费2次", text(detail, R.id.tv_yixufei));
        detail.findViewById(R.id.tv_chakan_xufei).performClick();
        until("renewal sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        until("renewals", () -> rows.getChildCount() == 2);
        assertEquals("|¥4500元", text(rows.getChildAt(0), R.id.tv_youhuiquan_money) + "|" + text(rows.getChildAt(0), R.id.tv_xufei_money));
        assertEquals("劵-100元|¥4400.0元", text(rows.getChildAt(1), R.id.tv_youhuiquan_money) + "|" + text(rows.getChildAt(1), R.id.tv_xufei_money));
    }

    // ---- cancel ----

    private static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        until(type.getSimpleName(), () -> find(activity, type) != null);
        return find(activity, type);
    }

    /**
     * Only fragments that have a view count, so dialog() waits until the dialog fragment is
     * attached and has built its view.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** in the open cancel dialog: picks the reason (none: -1) and confirms */
    private static void cancelWith(FragmentActivity activity, int reason) {
        View dialog = dialog(activity, CancelReasonBottomDialog.class).getView();
        RecyclerView reasons = dialog.findViewById(R.id.recycler_view);
        // The reasons are waited for by child count; an index of -1 picks none, so validation can
        // be tested.
        until("reasons", () -> reasons.getChildCount() == 5);
        if (reason >= 0) {
            reasons.getChildAt(reason).findViewById(R.id.rb_reasen).performClick();
        }
        dialog.findViewById(R.id.bt_send).performClick();
    }

    @Test
    public void cancellingFromTheListNeedsAReasonAndMovesTheOrderToAfterSale() {
        HomeActivity home = start(HomeActivity.class, null);
        OrderFragment orders = openList(home);
        row(orders, 0).findViewById(R.id.tv_a).performClick();
        cancelWith(home, -1);
        // With no reason picked, the dialog refuses with a toast and stays open, so the next
        // cancelWith finds it again.
        assertEquals("请先选择取消原因", TestSupport.latestToast());

        cancelWith(home, 2);
        // subList(1, 8) is IN_PROGRESS without order 1, which leaves the first tab once it is
        // cancelled.
        await(IN_PROGRESS.subList(1, 8), () -> listed(orders));
        // Exactly one cancel request, carrying the text of reason 2.
        assertEquals(List.of("/order/cancel_order order_id=1 cancel_content=价格不合适"), sent("/order/cancel_order"));
        tapTab(orders, 3);
        // The cancelled order now heads tab 3 with status 已取消.
        await(List.of("1 已取消", "7 取消待处理", "8 已取消"), () -> listed(orders));
    }

    @Test
    public void oneCancelInTheDetailOverTheListSendsOneRequestAndReloadsBoth() {
        HomeActivity home = start(HomeActivity.class, null);
        OrderFragment orders = openList(home);
        // The detail opens while the list is still alive. Cancelling order 5 there updates both
        // screens, and one cancel request is sent.
        OrderDetailActivity detail = openDetail(5);
        detail.findViewById(R.id.tv_a).performClick();
        cancelWith(detail, 0);

        await("取消待处理", () -> text(detail, R.id.tv_status));
        await(List.of("1 待商家接单", "2 已选好阿姨", "3 议价中", "4 待支付定金", "6 服务中", "9 待服务", "10 待续费"),
                () -> listed(orders));
        assertEquals(List.of("/order/cancel_order order_id=5 cancel_content=服务时间有变"), sent("/order/cancel_order"));
    }

    // ---- choose another aunt ----

    @Test
    public void choosingAnotherAuntSetsHerOnTheOrderWithOneRequest() {
        HomeActivity home = start(HomeActivity.class, null);
        openList(home);
        OrderDetailActivity detail = openDetail(2);
        // Order 2's link reads 选择 and starts ChooseAuntActivity, which is built from the intent
        // the detail started.
        detail.findViewById(R.id.tv_chakan_aunt).performClick();
        ChooseAuntActivity choose = start(ChooseAuntActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView aunts = choose.findViewById(R.id.recycler_view);
        until("aunts", () -> aunts.getAdapter().getItemCount() == 3);
        List<Integer> ids = new ArrayList<>();
        for (Object aunt : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) aunts.getAdapter()).getData()) {
            ids.add(((HomeDTO.DataBean.GoodsAuntBean) aunt).getAunt_id());
        }
        // The three aunts on offer are 1, 2 and 5, so row 2 is aunt 5.
        assertEquals(List.of(1, 2, 5), ids);
        aunts.scrollToPosition(2);
        until("aunt row", () -> aunts.findViewHolderForAdapterPosition(2) != null);
        aunts.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent auntDetail = shadowOf(choose).getNextStartedActivity();
        assertEquals(AuntDetailActivity.class.getName(), auntDetail.getComponent().getClassName());
        AuntDetailActivity aunt = start(AuntDetailActivity.class, auntDetail);
        // bt_send in the aunt detail confirms aunt 5. The order's link turns to 查看, one confirm
        // request is sent, and the server's order info now lists aunt 5 first.
        aunt.findViewById(R.id.bt_send).performClick();

        await("查看", () -> text(detail, R.id.tv_chakan_aunt));
        assertEquals(List.of("/order/confirm_aunt aunt_id=5 order_id=2"), sent("/order/confirm_aunt"));
        JsonObject info = TestSupport.post(ApiUrl.ORDER_INFO, "token", LoginHelper.getToken(),
                "user_id", String.valueOf(LoginHelper.getUserId()), "order_id", "2").getAsJsonObject("data");
        assertEquals(5, info.getAsJsonArray("aunt_photo").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void leavingTheAuntChoiceBeforeItsListArrivesShowsNoError() {
        TestSupport.Held aunts = TestSupport.hold(ApiUrl.ANEW_SELECT_AUNT);
        // A plain host activity lets ChooseAuntActivity.start produce its intent without opening
        // an order.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseAuntActivity.start(host, 2, -1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<ChooseAuntActivity> choose = Robolectric.buildActivity(ChooseAuntActivity.class, intent).setup();
        // The ANEW_SELECT_AUNT reply is let through only after the activity is destroyed; no
        // unknown-error toast may follow.
        aunts.replyAfter(() -> choose.pause().stop().destroy());
        assertNotEquals(TestSupport.UNKNOWN_ERROR, TestSupport.latestToast());
    }

    // ---- pay ----

    @Test
    public void payingTheBalanceWithACouponSendsCouponAndPayTypeAndStaysUnpaid() {
        HomeActivity home = start(HomeActivity.class, null);
        openList(home);
        OrderDetailActivity detail = openDetail(5);
        // tv_b on order 5 is 支付尾款. The only coupon takes 200 off, leaving 11600.00, so the balance
        // before the coupon was 11800.00.
        detail.findViewById(R.id.tv_b).performClick();
        assertEquals("月嫂优惠券|200元|11600.00|已优惠¥200", payWithTheCoupon(detail));

        await("支付未完成，订单未支付", TestSupport::latestToast);
        // pay_type=2 is the Alipay path taken by payWithTheCoupon, and discount_id is the chosen
        // coupon's id.
        assertEquals(List.of("/pay/pay_order order_id=5 pay_type=2 discount_id=4"), sent("/pay/pay_order"));
        // The Alipay log entry must carry the same total as the dialog showed.
        String alipay = ShadowLog.getLogsForTag("AliPay").get(0).msg;
        assertTrue(alipay, alipay.contains("\"total_amount\":\"11600.00\""));
        // One order_info request in all: the unpaid answer does not reload the order, and its
        // status stays unchanged.
        assertEquals(1, sent("/order/order_info").size());
        assertEquals("待支付尾款", text(detail, R.id.tv_status));
    }

    /** in the open pay dialog: picks the only coupon and pays (Alipay); answers "coupon|money|to pay|saved" */
    private String payWithTheCoupon(FragmentActivity activity) {
        View pay = dialog(activity, PayBottomDialog.class).getView();
        await("1张可用", () -> text(pay, R.id.tv_youhuiquan_money));
        pay.findViewById(R.id.tv_youhuiquan_money).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView coupons = sheet.findViewById(R.id.recycler_view);
        until("coupons", () -> coupons.getChildCount() == 1);
        String coupon = text(coupons.getChildAt(0), R.id.tv_title) + "|" + text(coupons.getChildAt(0), R.id.tv_money);
        coupons.getChildAt(0).performClick();
        String shown = coupon + "|" + text(pay, R.id.tv_pay_money) + "|" + text(pay, R.id.tv_yiyouhui);
        pay.findViewById(R.id.bt_send).performClick();
        return shown;
    }

    @Test
    public void closingThePayDialogBeforeItsCouponsArriveShowsNoError() {
        OrderDetailActivity detail = openDetail(5);
        // The hold is placed after the order has loaded, so only the coupon request is kept back;
        // the pay dialog is closed before its reply arrives.
        TestSupport.Held coupons = TestSupport.hold(ApiUrl.USE_DISCOUNT);
        detail.findViewById(R.id.tv_b).performClick();
        coupons.replyAfter(() -> {
            dialog(detail, PayBottomDialog.class).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertNotEquals(TestSupport.UNKNOWN_ERROR, TestSupport.latestToast());
    }

    @Test
    public void aRenewalPaidFromTheListSendsCouponAndPayTypeToo() {
        HomeActivity home = start(HomeActivity.class, null);
        OrderFragment orders = openList(home);
        // Row 7 is order 10, which is waiting for renewal. Its 4500 renewal minus a 100 coupon
        // gives 4400.00.
        View row = row(orders, 7);
        assertEquals("续费", text(row, R.id.tv_b));
        row.findViewById(R.id.tv_b).performClick();
        assertEquals("保姆立减券|100元|4400.00|已优惠¥100", payWithTheCoupon(home));

        await(List.of("/pay/pay_order order_id=10 pay_type=2 discount_id=1"), () -> sent("/pay/pay_order"));
    }

    @Test
    public void aDepositPaidByWeChatReloadsTheOrder() {
        // With WeChat answering paid, a deposit payment succeeds. The deposit dialog hides the
        // coupon bar, so discount_id is 0 and pay_type is 1.
        IWXAPI.answerPaid(true);
        OrderDetailActivity detail = openDetail(4);
        detail.findViewById(R.id.tv_b).performClick();
        View pay = dialog(detail, PayBottomDialog.class).getView();
        assertEquals(View.GONE, pay.findViewById(R.id.rl_youhuiquan_bar).getVisibility());
        pay.findViewById(R.id.rb_weixin).performClick();
        pay.findViewById(R.id.bt_send).performClick();

        // Two order_info requests: the first load and the reload after the payment succeeded.
        await(2, () -> sent("/order/order_info").size());
        assertEquals(List.of("/pay/pay_order order_id=4 pay_type=1 discount_id=0"), sent("/pay/pay_order"));
        assertTrue(ShadowLog.getLogsForTag("WXPay").get(0).msg.contains("prepayId=wxHL202612050004_"));
    }

    // ---- what the server refuses ----

    @Test
    public void theServerRefusesWhatTheOrderNoLongerAllows() {
        // These calls go straight to the server without the app: the order that is in service
        // cannot be cancelled, coupon 1 is refused for order 5 (which accepted coupon 4), aunt 6
        // is not one of order 2's choices 1, 2 and 5, and order 13 lies beyond the seed orders 1
        // to 12.
        String token = LoginHelper.getToken();
        String uid = String.valueOf(LoginHelper.getUserId());
        assertEquals("订单服务中,不能取消", TestSupport.post(ApiUrl.CANCEL_ORDER, "token", token, "user_id", uid,
                "order_id", "6", "cancel_content", "其他原因").get("message").getAsString());
        assertEquals("优惠券不可用", TestSupport.post(ApiUrl.PAY_ORDER, "token", token, "user_id", uid,
                "order_id", "5", "pay_type", "2", "discount_id", "1").get("message").getAsString());
        assertEquals("该阿姨不能服务此订单", TestSupport.post(ApiUrl.CONFIRM_AUNT, "token", token, "user_id", uid,
                "order_id", "2", "aunt_id", "6").get("message").getAsString());
        assertEquals("订单不存在", TestSupport.post(ApiUrl.ORDER_INFO, "token", token, "user_id", uid,
                "order_id", "13").get("message").getAsString());
    }
}
