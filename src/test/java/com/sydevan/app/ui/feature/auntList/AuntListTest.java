/*
 * Tests the path from FilterActivity for the cleaning service to AuntListActivity and on to an
 * aunt's detail, against a test server reset before each test. It also posts to SERVE_INFO
 * directly to cover rules the screens don't show. openFilter builds the filter as the home page
 * starts it, and next taps its send button and builds the list from the started intent.
 * assertAunts waits until the adapter's names match in order. slide advances the drawer animation
 * by drawing the window, and item returns a bound row after frames have run. The filter's area,
 * day and age choices travel to the list in a FilterBean extra.
 */
package com.sydevan.app.ui.feature.auntList;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.dto.HomeDTO;
import com.sydevan.app.entity.FilterBean;
import com.sydevan.app.helper.LocationDataHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.auntDetail.AuntDetailActivity;
import com.sydevan.app.ui.feature.cityContact.model.CityBean;
import com.sydevan.app.ui.feature.cityContact.utils.DataHelper;
import com.sydevan.app.ui.feature.filter.FilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sydevan.app.TestSupport.frames;

/**
 * A service on the home page → FilterActivity (area, start day, ages) → AuntListActivity (sort
 * tabs, sub-service chips, the filter drawer, pages) → an aunt's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AuntListTest {

    @Before
    public void setUp() {
        TestSupport.clearPreferences();
        LoginHelper.setShowUserAgreement(false);
        // Resetting the server restores its seed data, so pages, held replies and failures from
        // another test cannot affect this one.
        TestSupport.resetServer();
        ShadowToast.reset();
    }

    /** FilterActivity for 保洁 as the home page starts it */
    private static FilterActivity openFilter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("intent_service_name", "保洁").putExtra("intent_service_id", 1).putExtra("intent_company_id", 0);
        return Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
    }

    /** the filter's 下一步 and the list it opens */
    private static AuntListActivity next(FilterActivity filter) {
        filter.findViewById(R.id.tv_send).performClick();
        Intent list = shadowOf(filter).getNextStartedActivity();
        assertEquals(AuntListActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(AuntListActivity.class, list).setup().get();
    }

    /** runs the drawer's slide: Robolectric does not draw, and the slide moves as it is drawn */
    private static void slide(AuntListActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's size, so the window must already be laid out. A zero width
        // or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // The loop advances 20 × 50 ms = 1 s, drawing after each step, because the drawer moves
        // only while it is drawn.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
    }

    private static View item(View parent, int recyclerId, int position) {
        RecyclerView recycler = parent.findViewById(recyclerId);
        // frames() runs before the lookup so the recycler has bound its rows. An unbound position
        // throws a NullPointerException.
        frames();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** waits until the aunt list holds these names, top down */
    private static void assertAunts(AuntListActivity activity, String... expected) {
        List<String> want = List.of(expected);
        // If the wait gives up with an AssertionError, assertEquals is asserted again so the
        // failure shows the expected and actual name lists side by side.
        try {
            TestSupport.idleUntil("aunts " + want, () -> want.equals(names(activity)));
        } catch (AssertionError e) {
            assertEquals(want, names(activity));
        }
    }

    private static List<String> names(AuntListActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data, not from views, so rows off screen count too.
        for (HomeDTO.DataBean.GoodsAuntBean aunt : ((AuntListBottomAdapter) recycler.getAdapter()).getData()) {
            names.add(aunt.getName());
        }
        return names;
    }

    @Test
    public void filterByAreaAndAgesListsOnlyTheMatchingAunts() {
        FilterActivity filter = openFilter();
        assertEquals("保洁", filter.getTitleBar().getTitleView().getText().toString());
        // Ticks the second area in the filter. The FilterBean later carries that area's name.
        item(filter.findViewById(R.id.frame_content), R.id.recycler_view, 1).findViewById(R.id.checkbox).performClick();
        ((TextView) filter.findViewById(R.id.et_min)).setText("50");
        ((TextView) filter.findViewById(R.id.et_max)).setText("40");
        // A minimum age above the maximum is refused with a toast, and nothing is started.
        filter.findViewById(R.id.tv_send).performClick();
        assertEquals("最小年龄不能大于最大年龄", TestSupport.latestToast());
        assertNull(shadowOf(filter).getNextStartedActivity());

        ((TextView) filter.findViewById(R.id.et_min)).setText("40");
        ((TextView) filter.findViewById(R.id.et_max)).setText("50");
        frames();
        filter.findViewById(R.id.tv_send).performClick();
        Intent list = shadowOf(filter).getNextStartedActivity();
        FilterBean bean = list.getParcelableExtra("intent_filter_bean");
        assertEquals("奎文区", bean.getCityBean().getName());
        // With no day picked, the start day defaults to today, written as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), bean.getStartTime());
        assertTrue(filter.isFinishing());
        // The chosen area together with ages 40 to 50 leaves one seed aunt.
        assertAunts(Robolectric.buildActivity(AuntListActivity.class, list).setup().get(), "王秀英");
    }

    @Test
    public void listSortsNarrowsByChipAndDrawerAndOpensAnAunt() {
        AuntListActivity activity = next(openFilter());
        assertAunts(activity, "李春梅", "陈红", "王秀英");
        View first = item(activity.findViewById(R.id.frame_content), R.id.recycler_view, 0);
        assertEquals("李春梅", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        // The tabs sit inside tab_layout's first child. Tapping the second tab re-sorts the same
        // three aunts.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertAunts(activity, "陈红", "王秀英", "李春梅");

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The filter button opens the drawer at the END edge, and slide() runs the opening
        // animation to its end.
        activity.findViewById(R.id.rl_fliter).performClick();
        slide(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        ((TextView) activity.findViewById(R.id.et_min)).setText("40");
        ((TextView) activity.findViewById(R.id.et_max)).setText("50");
        // The drawer's ages 40 to 50 leave two aunts. Sending also closes the drawer, which the
        // second slide() lets finish.
        activity.findViewById(R.id.tv_send).performClick();
        assertAunts(activity, "陈红", "王秀英");
        slide(activity);
        assertFalse(drawer.isDrawerVisible(GravityCompat.END));

        // Ticking the second sub-service chip in the header narrows the list to one aunt.
        item(activity.findViewById(R.id.frame_content), R.id.recycler_view_header, 1).findViewById(R.id.checkbox).performClick();
        assertAunts(activity, "王秀英");

        item(activity.findViewById(R.id.frame_content), R.id.recycler_view, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuntDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("intent_aunt_id", 0));
        // Tapping that aunt opens her detail with aunt id 1 and sub-service id 102.
        assertEquals(102, detail.getIntExtra("intent_son_serve_id", 0));
    }

    @Test
    public void listPagesOnWhenScrolledToTheEnd() {
        // Stores the named city from the bundled list as the last city, so the list loads that
        // city's aunts, which take more than one page.
        for (CityBean city : DataHelper.getCityList(RuntimeEnvironment.getApplication())) {
            if (city.getName().equals("济南市")) {
                LocationDataHelper.setLastCityBean(city);
            }
        }
        AuntListActivity activity = next(openFilter());
        assertAunts(activity, "冯淑珍", "吴秀兰", "郑晓燕", "杨春花", "周芳");

        // a page that fails to load is asked for again
        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.refreshLayout);
        // failNext makes the next SERVE_INFO call fail. The load-more must end in the error toast.
        TestSupport.failNext(ApiUrl.SERVE_INFO);
        refreshLayout.autoLoadMore();
        TestSupport.idleUntil("the error", () -> "系统异常,请稍后重试".equals(TestSupport.latestToast()));
        frames();
        // autoLoadMore returning true shows that loading more can start again after the failure.
        // The retried page appends the sixth aunt.
        assertTrue(refreshLayout.autoLoadMore());
        assertAunts(activity, "冯淑珍", "吴秀兰", "郑晓燕", "杨春花", "周芳", "何丽娟");
    }

    @Test
    public void leavingBeforeTheAuntsArriveShowsNoError() {
        // The aunts reply is held while the list is paused, stopped and destroyed. Its late answer
        // must not raise the unknown-error toast.
        TestSupport.Held aunts = TestSupport.hold(ApiUrl.SERVE_INFO);
        FilterActivity filter = openFilter();
        filter.findViewById(R.id.tv_send).performClick();
        ActivityController<AuntListActivity> list = Robolectric.buildActivity(AuntListActivity.class,
                shadowOf(filter).getNextStartedActivity()).setup();
        aunts.replyAfter(() -> list.pause().stop().destroy());
        assertNotEquals(TestSupport.UNKNOWN_ERROR, TestSupport.latestToast());
    }

    /** SERVE_INFO's rules beyond what the screens above show */
    @Test
    public void serverFiltersByDayAndCompany() {
        // Service 3 in this area yields aunt 3 for the later serve day and none for the earlier
        // one, so the server filters by start day. company_id 2 narrows service 1 to aunt 2. An
        // unknown service, and a serve_time made of "null" parts, both answer code 1013.
        assertEquals(List.of(), auntIds("serve_id", "3", "area_id", "370700", "serve_time", "2030-5-31"));
        assertEquals(List.of(3), auntIds("serve_id", "3", "area_id", "370700", "serve_time", "2030-6-1"));
        assertEquals(List.of(2), auntIds("serve_id", "1", "area_id", "370700", "company_id", "2"));
        assertEquals(1013, TestSupport.post(ApiUrl.SERVE_INFO, "serve_id", "99").get("code").getAsInt());
        assertEquals(1013, TestSupport.post(ApiUrl.SERVE_INFO, "serve_id", "1", "serve_time", "null-null-null").get("code").getAsInt());
    }

    private static List<Integer> auntIds(String... params) {
        // Parameters are passed as alternating keys and values. The answer must carry code 1001,
        // and the aunt_id of each entry under data.aunt is collected in server order.
        JsonObject answer = TestSupport.post(ApiUrl.SERVE_INFO, params);
        assertEquals(1001, answer.get("code").getAsInt());
        List<Integer> ids = new ArrayList<>();
        for (JsonElement aunt : answer.getAsJsonObject("data").getAsJsonArray("aunt")) {
            ids.add(aunt.getAsJsonObject().get("aunt_id").getAsInt());
        }
        return ids;
    }
}
