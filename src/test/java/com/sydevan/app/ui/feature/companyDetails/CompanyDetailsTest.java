/*
 * Robolectric tests of CompanyDetailsActivity against a test server reset before each test. open
 * starts the page for a company id, waits until the title is filled and runs frames so the lists
 * lay out. The first test then reads the header, banner, services and comment tab and checks the
 * intent each tap launches. Coupon claiming uses the coupon sheet twice, once accepted and once
 * refused, and then checks the user's coupons on the server; dialling goes through a confirm
 * dialog, and sharing is checked through a log line. The last test runs the detail's deserializer
 * on bare JSON, with no screen at all.
 */
package com.sydevan.app.ui.feature.companyDetails;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.JsonDeserializer.CompanyDetailDTOJsonDeserializer;
import com.sydevan.app.dataRespone.http.dto.CompanyDetailDTO;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.commentList.CommentActivity;
import com.sydevan.app.ui.feature.filter.FilterActivity;
import com.sydevan.app.ui.feature.photoview.BigPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sydevan.app.TestSupport.frames;
import static com.sydevan.app.TestSupport.text;

/**
 * A company's page (COMPANY_INFO), claiming its coupons (GET_COUPON), calling and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailsTest {

    @Before
    public void setUp() {
        TestSupport.clearPreferences();
        TestSupport.resetServer();
        LoginHelper.setShowUserAgreement(false);
        // Without this reset, getLatestDialog could return a dialog left over from an earlier
        // test.
        ShadowDialog.reset();
    }

    /** the page of a company as a company row opens it, loaded */
    private static CompanyDetailsActivity open(int companyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailsActivity.class);
        intent.putExtra("intent_company_id", companyId);
        CompanyDetailsActivity activity = Robolectric.buildActivity(CompanyDetailsActivity.class, intent).setup().get();
        TestSupport.idleUntil("the company", () -> text(activity, R.id.tv_title).length() > 0);
        // Runs pending frames so the recycler views bind their rows before the tests look them up.
        frames();
        return activity;
    }

    @Test
    public void showsTheServersCompany() {
        CompanyDetailsActivity activity = open(1);
        assertEquals("潍坊海螺家政服务有限公司", text(activity, R.id.tv_title));
        assertEquals(3.5f, ((RatingBar) activity.findViewById(R.id.rating_bar)).getRating(), 0);
        assertEquals("5条", text(activity, R.id.tv_pingluntiaoshu));
        assertEquals("已售订单 128", text(activity, R.id.tv_yishou));
        assertEquals("满意度 60%", text(activity, R.id.tv_manyidu));
        assertEquals("潍坊市奎文区东风东街100号", text(activity, R.id.tv_company_address));
        assertEquals("保洁 20元", text(activity, R.id.tv_one_youhuiquan));
        assertEquals("保姆 100元", text(activity, R.id.tv_two_youhuiquan));
        // Company 1 shows two coupons, so the third coupon slot is INVISIBLE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_three_youhuiquan).getVisibility());

        BGABanner banner = activity.findViewById(R.id.banner);
        assertEquals(3, banner.getItemCount());
        // The banner is moved to item 1 first, so the click on that item reports position 1 to the
        // photo screen.
        banner.setCurrentItem(1);
        banner.getItemView(1).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, photo.getIntExtra("current_position", -1));

        RecyclerView services = activity.findViewById(R.id.recycler_view_service);
        assertEquals(4, services.getAdapter().getItemCount());
        // Row 1 is the 保姆 service, id 2, and the filter screen also receives company 1.
        services.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("保姆", filter.getStringExtra("intent_service_name"));
        assertEquals(2, filter.getIntExtra("intent_service_id", 0));
        assertEquals(1, filter.getIntExtra("intent_company_id", 0));

        // 评价 tab: the three newest comments, then 查看全部评价 opens the company's comment list
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        frames();
        RecyclerView comments = activity.findViewById(R.id.recycler_view_comment);
        // Three comments plus one footer row; the footer at position 3 holds the button that opens
        // the full list.
        assertEquals(3 + 1, comments.getAdapter().getItemCount());
        assertEquals("日常保洁", text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.tv_second_name));
        comments.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.bt_send).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(CommentActivity.PAGE_TYPE_COMPANY, all.getIntExtra(CommentActivity.PAGE_TYPE, -1));
        assertEquals(1, all.getIntExtra("intent_company_id_or_aunt_id", 0));
    }

    /** taps 领取 on the first coupon of the sheet and returns the toast */
    private static String claimFirstCoupon(CompanyDetailsActivity activity) {
        activity.findViewById(R.id.ll_youhuiquan).performClick();
        // The sheet opened by the tap is the newest dialog, since earlier ones were reset.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView coupons = sheet.findViewById(R.id.recycler_view);
        frames();
        View row = coupons.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("保洁|青岛安心家政|20元",
                text(row, R.id.tv_title) + "|" + text(row, R.id.tv_des) + "|" + text(row, R.id.tv_money));
        // Only the year and month of the date are fixed; the day is not checked.
        assertTrue(text(row, R.id.tv_time).startsWith("有效期至 2099-12-"));
        CheckBox get = row.findViewById(R.id.cb_send);
        // The box changes to 已领取 and is disabled at once, before the server answers.
        get.performClick();
        assertEquals("已领取", get.getText().toString());
        assertFalse(get.isEnabled());
        // Waits for the claim's toast, which is why the toast shadow must be empty when this
        // method starts.
        TestSupport.idleUntil("the claim", () -> TestSupport.latestToast() != null);
        String toast = TestSupport.latestToast();
        sheet.findViewById(R.id.iv_close).performClick();
        // Resetting dialogs and toasts lets a second call see only its own sheet and toast.
        ShadowDialog.reset();
        ShadowToast.reset();
        return toast;
    }

    @Test
    public void aCouponIsClaimedOnceAndThenListedInMyCoupons() {
        // No one is logged in by setUp; the token from this login is used for the coupon list
        // query below.
        String token = TestSupport.loginSeedUser().getData().getToken();
        CompanyDetailsActivity activity = open(3);

        assertEquals("领取成功", claimFirstCoupon(activity));
        // Claiming the same coupon a second time is refused by the server.
        assertEquals("您已领取过该优惠券", claimFirstCoupon(activity));

        JsonObject mine = TestSupport.post(ApiUrl.COUPON, "token", token, "user_id", "1", "type", "1");
        // The claimed 保洁新人券 must appear in the user's type 1 coupons.
        assertTrue(mine.toString(), mine.get("data").toString().contains("保洁新人券"));
    }

    @Test
    public void theNumberIsDialledAfterConfirming() {
        CompanyDetailsActivity activity = open(1);
        activity.findViewById(R.id.tv_company_number).performClick();
        frames();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the number; only its confirm button launches the dial intent.
        assertEquals("拨打:0536-8123456", text(confirm.getWindow().getDecorView(), R.id.tv_message_message));
        confirm.findViewById(R.id.tv_message_confirm).performClick();
        // The dial intent is read from the application's shadow.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0536-8123456"), dial.getData());
    }

    @Test
    public void sharingLogsTheCompanysLink() {
        CompanyDetailsActivity activity = open(2);
        // Clearing the log makes the first UMShare entry the one from this share.
        ShadowLog.clear();
        // Child 2 of the title bar is tapped to open the share dialog.
        activity.getTitleBar().getChildAt(2).performClick();
        frames();
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list);
        platforms.findViewHolderForAdapterPosition(0).itemView.performClick();
        frames();
        String logged = ShadowLog.getLogsForTag("UMShare").get(0).msg;
        // The logged link is the shared company URL followed by the company id, 2, then that
        // company's title.
        assertTrue(logged, logged.contains("link " + ApiUrl.SHARED_COMPANY_URL + "2, title 潍坊巧手家政"));
    }

    /** the detail's parser (as CompanyDetailsFragment registers it) on answers without the photos */
    @Test
    public void anAnswerWithoutDataOrPhotosStillParses() {
        // Gson with the detail deserializer registered, parsed from strings with no screen
        // involved.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(CompanyDetailDTO.class, new CompanyDetailDTOJsonDeserializer()).create();
        // An answer with only a code and message still yields a DTO whose code is read.
        assertEquals(1013, gson.fromJson("{\"code\":1013,\"message\":\"参数错误\"}", CompanyDetailDTO.class).getCode());
        // An answer whose data has just a name still parses, with that name readable.
        CompanyDetailDTO dto = gson.fromJson("{\"code\":1001,\"data\":{\"company_name\":\"潍坊巧手家政\"}}", CompanyDetailDTO.class);
        assertEquals("潍坊巧手家政", dto.getData().getCompany_name());
    }
}
