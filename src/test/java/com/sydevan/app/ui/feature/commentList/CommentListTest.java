/*
 * Robolectric tests that open CommentActivity against a test server reset before each test, and
 * check the three kind counts shown on its radio buttons and the rows its adapter holds once each
 * kind is checked. open builds the screen from an intent carrying the page type and an id, then
 * waits until the count labels are filled. rows checks one kind, waits for the loading dialog to
 * close and flattens the adapter's data into strings. The last test holds the company comment
 * request while the screen is torn down, and checks that no unknown-error toast follows.
 */
package com.sydevan.app.ui.feature.commentList;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.dto.CompanyDetailDTO;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.adapter.CommentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The comments of a company (MORE_COMMENT) and of an aunt (MORE_COMMENT_BY_AUNT) by kind.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest {

    @Before
    public void setUp() {
        // Cleared preferences and a reset server make the counts below the seed data's, with the
        // seed user logged in afterwards.
        TestSupport.clearPreferences();
        TestSupport.resetServer();
        LoginHelper.setShowUserAgreement(false);
        TestSupport.loginSeedUser();
    }

    /** the list as CommentActivity.start opens it, loaded */
    private static CommentActivity open(int pageType, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra(CommentActivity.PAGE_TYPE, pageType).putExtra("intent_company_id_or_aunt_id", id);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // A bare label such as 好评 is two characters, so a length above two means a count has been
        // appended, as in 好评3.
        TestSupport.idleUntil("the counts", () -> label(activity, R.id.rb_haoping).length() > 2);
        return activity;
    }

    private static String label(CommentActivity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).getText().toString();
    }

    private static String counts(CommentActivity activity) {
        // Joins the three labels with a bar, for example 好评3|中评1|差评1, so one assertion covers all
        // three counts.
        return label(activity, R.id.rb_haoping) + "|" + label(activity, R.id.rb_zhongping) + "|" + label(activity, R.id.rb_chaping);
    }

    /** checks the kind and returns its comments as "stars 服务 内容" */
    private static List<String> rows(CommentActivity activity, int kind) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter is taken before the kind is checked, and that same adapter's data is read
        // once the request finishes.
        CommentAdapter adapter = (CommentAdapter) list.getAdapter();
        ((RadioButton) activity.findViewById(kind)).setChecked(true);
        // The dialog is captured right after the check, so the wait below ends when that kind's
        // request is done, not an earlier one.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil("the comments", () -> !loading.isShowing());
        List<String> rows = new ArrayList<>();
        for (CompanyDetailDTO.DataBean.CommentBean item : adapter.getData()) {
            // Each row is stars, service name and text, separated by single spaces.
            rows.add(item.getStart() + " " + item.getServe_name() + " " + item.getComment());
        }
        return rows;
    }

    @Test
    public void aCompanysCommentsByKind() {
        CommentActivity activity = open(CommentActivity.PAGE_TYPE_COMPANY, 1);
        // Company 1 has three 好评, one 中评 and one 差评, which the row counts below match.
        assertEquals("好评3|中评1|差评1", counts(activity));
        assertEquals(List.of("3 深度保洁 还可以，个别角落没打扫到。"), rows(activity, R.id.rb_zhongping));
        assertEquals(List.of("2 住家保姆 沟通不太顺畅，做饭口味不合适。"), rows(activity, R.id.rb_chaping));
        assertEquals(List.of("5 日常保洁 阿姨很细心，家里打扫得很干净。", "4 日常保洁 准时上门，干活利索。",
                "4 空调清洗 空调洗得很干净。"), rows(activity, R.id.rb_haoping));
    }

    @Test
    public void anAuntsCommentsByKind() {
        CommentActivity activity = open(CommentActivity.PAGE_TYPE_AUNT, 1);
        // The aunt has no 差评, so checking that kind must leave the adapter empty.
        assertEquals("好评1|中评1|差评0", counts(activity));
        assertEquals(List.of("3 深度保洁 还可以，个别角落没打扫到。"), rows(activity, R.id.rb_zhongping));
        assertEquals(List.of(), rows(activity, R.id.rb_chaping));
    }

    @Test
    public void leavingBeforeTheCommentsArriveShowsNoError() {
        // Holding the company comment URL keeps its answer from reaching the screen while the
        // screen is being torn down.
        TestSupport.Held comments = TestSupport.hold(ApiUrl.MORE_COMMENT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra(CommentActivity.PAGE_TYPE, CommentActivity.PAGE_TYPE_COMPANY).putExtra("intent_company_id_or_aunt_id", 1);
        ActivityController<CommentActivity> activity = Robolectric.buildActivity(CommentActivity.class, intent).setup();
        // The held answer is released through replyAfter, which is given the full pause, stop and
        // destroy of the screen.
        comments.replyAfter(() -> activity.pause().stop().destroy());
        assertNotEquals(TestSupport.UNKNOWN_ERROR, TestSupport.latestToast());
    }
}
