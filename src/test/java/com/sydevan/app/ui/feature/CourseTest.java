/*
 * Robolectric tests that log the seed user in, open the course screens, wait for server-backed
 * lists to fill and then check rows, the locked-category dialog and the intents each screen
 * starts. list() waits for an exact row count, then measures and lays out the RecyclerView at a
 * fixed size so that row() can find bound view holders. Robolectric records a started activity
 * without launching it. So a test follows a started intent by building the next activity from it,
 * then checks what that activity shows or loads.
 */
package com.sydevan.app.ui.feature;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.helper.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sydevan.app.TestSupport.text;

/**
 * Courses of the seed user (course categories 1 and 2 open, 3 locked): the categories, a
 * category's courses, the study banner of the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    @Before
    public void setUp() {
        TestSupport.freshLogin();
        // Resetting dialogs means ShadowDialog.getLatestDialog in a test can only return a dialog
        // opened by that test.
        ShadowDialog.reset();
    }

    private static RecyclerView list(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until the adapter holds exactly `rows` items; a list that settles on a different
        // count never meets the condition.
        TestSupport.idleUntil(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        // An explicit exact measure and layout over a 1080×1920 area makes the RecyclerView bind
        // the rows that fit, so row() finds their view holders right away.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A position that was never bound has no view holder, so this throws a
        // NullPointerException rather than returning null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoriesShowOpenAndLockedOnesAndALockedOneOffersACall() {
        // The service phone is stored before the activity is built, because the locked category's
        // dialog text and the dial intent are both made from it.
        SPUtils.getInstance().put(Constant.SP_SERVICE_PHONE, "0536-8000000");
        CourseCategoryActivity activity = Robolectric.buildActivity(CourseCategoryActivity.class).setup().get();
        // Positions are zero-based. Position 1 is the second, open category. Position 2 is the
        // third, locked one, and it is the only row here whose lock view is shown.
        RecyclerView list = list(activity, 3);
        assertEquals("母婴护理", text(row(list, 1), R.id.tv_title));
        assertEquals("共20节", text(row(list, 1), R.id.tv_start));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_suo).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_suo).getVisibility());

        row(list, 2).performClick();
        // Idling lets the click's posted work run, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString().endsWith("购买请联系0536-8000000"));
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        // Confirming the dialog must start an ACTION_DIAL intent whose data is the stored phone as
        // a tel: URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0536-8000000", dial.getDataString());
    }

    @Test
    public void anOpenCategoryListsItsCourses() {
        CourseCategoryActivity categories = Robolectric.buildActivity(CourseCategoryActivity.class).setup().get();
        // Tapping the open category at position 1 starts the course list, whose intent is replayed
        // into a real CourseListActivity below.
        row(list(categories, 3), 1).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        RecyclerView list = list(activity, 2);
        assertEquals("新生儿洗澡", text(row(list, 0), R.id.tv_course_name));
        assertEquals("产妇月子餐", text(row(list, 1), R.id.tv_course_name));
    }

    @Test
    public void theStudyBannerOpensTheStudyPageForTheUser() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BGABanner banner = home.findViewById(R.id.banner);
        // The banner fills asynchronously. The test waits for both items, selects the second one
        // and taps its image.
        TestSupport.idleUntil("banner", () -> banner.getItemCount() == 2);
        banner.setCurrentItem(1);
        banner.getItemImageView(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebLearnActivity.class.getName(), intent.getComponent().getClassName());
        WebLearnActivity study = Robolectric.buildActivity(WebLearnActivity.class, intent).setup().get();
        assertEquals(ApiUrl.ON_LINE_STUDY_NEW + "1&name=%E5%B0%8F%E6%B5%B7%E8%9E%BA", // 小海螺, encoded
                shadowOf(study.<WebView>findViewById(R.id.wv_web)).getLastLoadedUrl());
    }
}
