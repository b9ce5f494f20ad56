/*
 * Tests AuntDetailActivity against the test server's seed aunts. It covers the resume fields and
 * the link to all comments, and booking while logged out. It also covers select mode posting
 * ChooseAuntEvent, the photo grid and big-photo pager, the share log line, and a share tap made
 * before the resume has arrived. start() builds the activity with the extras the aunt list passes.
 * open() then waits until the title has text and runs frames so the lists bind. follow() checks
 * which activity was started next and builds it from the recorded intent.
 */
package com.sydevan.app.ui.feature.auntDetail;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.event.ChooseAuntEvent;
import com.sydevan.app.event.LoginSuccessToPageEvent;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.app.ui.feature.auntDetail.videoAndPhoto.GridPhotoVideoActivity;
import com.sydevan.app.ui.feature.commentList.CommentActivity;
import com.sydevan.app.ui.feature.photoview.BigPhotoActivity;
import com.sydevan.app.ui.feature.publishingRequirements.PublishingRequirementsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sydevan.app.TestSupport.frames;
import static com.sydevan.app.TestSupport.text;

/**
 * An aunt's resume (AUNT_RESUME), booking her, her photos and a big photo, sharing her.
 */
@RunWith(RobolectricTestRunner.class)
public class AuntDetailTest {

    @Before
    public void setUp() {
        // Each test starts logged out with no recorded dialogs. The booking test depends on being
        // logged out, so that its first tap leads to login.
        TestSupport.clearPreferences();
        LoginHelper.setShowUserAgreement(false);
        ShadowDialog.reset();
    }

    /** the detail of an aunt as the aunt list opens it (select mode: as ChooseAuntActivity does), loaded */
    private static AuntDetailActivity open(int auntId, boolean select, int orderId) {
        AuntDetailActivity activity = start(auntId, select, orderId);
        // The title stays empty until the resume arrives, so non-empty text marks the load.
        // frames() then lets the photo and comment lists bind their rows.
        TestSupport.idleUntil("the resume", () -> text(activity, R.id.tv_title).length() > 0);
        frames();
        return activity;
    }

    private static AuntDetailActivity start(int auntId, boolean select, int orderId) {
        // Besides the aunt id, select flag and order id, fixed extras carry sub-service 101, a
        // filter day, company 0 and the button-shown flag. The booking test expects the filter day
        // back unchanged in the publish intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuntDetailActivity.class)
                .putExtra("intent_aunt_id", auntId).putExtra("intent_son_serve_id", 101)
                .putExtra("intent_filter_time", "2026-12-20").putExtra("intent_company_id", 0)
                .putExtra("intent_aunt_is_show_button", true).putExtra("intent_is_select_aunt", select)
                .putExtra("intent_order_id", orderId);
        return Robolectric.buildActivity(AuntDetailActivity.class, intent).setup().get();
    }

    /**
     * Fails the assertion if a different activity was started, and returns the target built from
     * the recorded intent, typed as the requested class.
     */
    private static <T extends MyActivity> T follow(MyActivity from, Class<T> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(to, intent).setup().get();
    }

    @Test
    public void showsTheServersResume() {
        AuntDetailActivity activity = open(1, false, -1);
        assertEquals("王秀英", text(activity, R.id.tv_title));
        assertEquals("海螺信用·优", text(activity, R.id.tv_quanweirenzheng));
        assertEquals("学历:初中", text(activity, R.id.tv_xueli));
        assertEquals("经验:8年", text(activity, R.id.tv_jingyan));
        assertEquals("户籍:山东潍坊", text(activity, R.id.tv_huji));
        assertEquals("做事细致，手脚麻利，雇主评价高。", text(activity, R.id.tv_zonghe_pingjia));
        assertEquals("共4张", text(activity, R.id.tv_image_count));
        assertEquals("共2条", text(activity, R.id.tv_comment_count));
        assertEquals("满意度 50%", text(activity, R.id.tv_haopingdu));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        RecyclerView comments = activity.findViewById(R.id.recycler_view_comment);
        assertEquals("深度保洁", ((TextView) comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_second_name)).getText().toString());

        // The "all comments" link opens CommentActivity with the aunt's id under the key shared by
        // companies and aunts.
        activity.findViewById(R.id.tv_quanbu).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(1, all.getIntExtra("intent_company_id_or_aunt_id", 0));
    }

    /**
     * Records every ChooseAuntEvent posted while it is registered, in arrival order.
     */
    public static class Events {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(ChooseAuntEvent event) {
            events.add(event);
        }
    }

    @Test
    public void bookingAsksToLogInThenGoesOnToPublish() {
        // Logged out, the booking button starts LoginActivity with the send-order type instead of
        // booking.
        AuntDetailActivity activity = open(5, false, -1);
        assertEquals("立即预约", text(activity, R.id.bt_send));
        activity.findViewById(R.id.bt_send).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginActivity.LOGIN_SUCCESS_FINISH_TO_SEND_ORDER, login.getIntExtra("type", 0));

        // The login screen is not driven here. The seed user is logged in directly and the event
        // LoginActivity would post is posted by hand. The detail reacts by starting the publish
        // page with the aunt's id, her name and the filter day.
        TestSupport.loginSeedUser();
        EventBus.getDefault().post(new LoginSuccessToPageEvent(LoginActivity.LOGIN_SUCCESS_FINISH_TO_SEND_ORDER));
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishingRequirementsActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(5, publish.getIntExtra("intent_aunt_id", 0));
        assertEquals("陈红", publish.getStringExtra("intent_aunt_name"));
        assertEquals("2026-12-20", publish.getStringExtra("intent_filter_time"));

        Events events = new Events();
        EventBus.getDefault().register(events);
        // In select mode with order 7, the button label changes. A tap posts a ChooseAuntEvent
        // with the aunt and order ids and finishes the activity.
        AuntDetailActivity select = open(2, true, 7);
        assertEquals("选择阿姨", text(select, R.id.bt_send));
        select.findViewById(R.id.bt_send).performClick();
        EventBus.getDefault().unregister(events);
        // The subscriber is unregistered before reading; get(0) throws if no event arrived.
        ChooseAuntEvent chosen = (ChooseAuntEvent) events.events.get(0);
        assertEquals(2, chosen.getAuntId());
        assertEquals(7, chosen.getOrderId());
        assertTrue(select.isFinishing());
    }

    @Test
    public void photosOpenInAGridAndOneBig() {
        AuntDetailActivity activity = open(1, false, -1);
        activity.findViewById(R.id.tv_image_count).performClick();
        // as the system re-creates it (after a rotation, say), with its fragment
        GridPhotoVideoActivity grid = Robolectric.buildActivity(GridPhotoVideoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().recreate().get();
        frames();
        assertEquals("王秀英的生活", grid.getTitleBar().getTitleView().getText().toString());
        RecyclerView photos = grid.findViewById(R.id.recycler_view);
        assertEquals(4, photos.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) photos.getLayoutManager()).getSpanCount());

        photos.findViewHolderForAdapterPosition(2).itemView.performClick();
        BigPhotoActivity big = follow(grid, BigPhotoActivity.class);
        // The big view opens on the tapped position and titles it one-based over the count:
        // position 2 of 4 shows "3/4". Paging to index 3 shows "4/4".
        assertEquals("3/4", big.getTitleBar().getTitleView().getText().toString());
        ViewPager pager = big.findViewById(R.id.vp_photo_pager);
        pager.setCurrentItem(3);
        assertEquals("4/4", big.getTitleBar().getTitleView().getText().toString());
        frames();
        // Tapping a page of the pager closes the big view.
        pager.getChildAt(0).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void sharingLogsTheAuntsLink() {
        AuntDetailActivity activity = open(1, false, -1);
        // Clearing the log makes the first "UMShare" entry read below the one written by this
        // share.
        ShadowLog.clear();
        assertEquals("分享", share(activity).getText().toString());
        share(activity).performClick();
        frames();
        // The share dialog lists platforms. Tapping the first one logs the link, built as
        // SHARED_AUNT_URL followed by the aunt id, and a title with the aunt's name.
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list);
        platforms.findViewHolderForAdapterPosition(0).itemView.performClick();
        frames();
        String logged = ShadowLog.getLogsForTag("UMShare").get(0).msg;
        assertTrue(logged, logged.contains("link " + ApiUrl.SHARED_AUNT_URL + "1, title 王秀英的简历"));
    }

    private static TextView share(AuntDetailActivity activity) {
        // The share button is found by position as the title bar's third child, so changing the
        // title bar's children breaks this helper.
        TitleBar bar = ((AuntDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_content)).getTitleBar();
        return (TextView) bar.getChildAt(2);
    }

    @Test
    public void sharingWaitsForTheResume() {
        // The resume reply is held back while the share button is tapped through replyAfter. The
        // title must still show the aunt's name once the resume is in.
        TestSupport.Held resume = TestSupport.hold(ApiUrl.AUNT_RESUME);
        AuntDetailActivity activity = start(1, false, -1);
        resume.replyAfter(() -> share(activity).performClick());
        assertEquals("王秀英", text(activity, R.id.tv_title));
    }
}
