/*
 * Runs HomeActivity's home tab under Robolectric against the server that TestSupport resets before
 * each test. It checks what the page loads for a city, the delayed ad dialog, switching city
 * through CityContactActivity, the offer made for a located city, and the screen each entry
 * starts. open() builds the activity, stores HomeFragment's root view in page and waits for the
 * top service grid; rows, text, tapRow and location all read views inside page, so every test
 * calls open() first. Location stays off unless a test calls locateAt, and clearLocation removes
 * the property that locateAt sets.
 */
package com.sydevan.app.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.common.MyApplication;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.helper.Constant;
import com.sydevan.app.helper.LocationDataHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.app.ui.feature.MoreServiceActivity;
import com.sydevan.app.ui.feature.WebActivity;
import com.sydevan.app.ui.feature.auntDetail.AuntDetailActivity;
import com.sydevan.app.ui.feature.cityContact.CityContactActivity;
import com.sydevan.app.ui.feature.companyDetails.CompanyDetailsActivity;
import com.sydevan.app.ui.feature.filter.FilterActivity;
import com.sydevan.app.ui.feature.searchCompanyPeople.SearchCompanyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.bingoogolapple.bgabanner.BGABanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (HomeFragment in HomeActivity) against the stand-in server: the city's page, the ad
 * dialog, choosing a city, the located city, all services and the screens the page starts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Both fields are set by open(). JUnit creates a new instance for each test, so a helper
     * called before open() meets null.
     */
    private HomeActivity home;
    private View page;

    @Before
    public void setUp() {
        TestSupport.clearPreferences();
        LoginHelper.setShowUserAgreement(false);
        TestSupport.resetServer();
        ShadowDialog.reset();
        // as on a start before the agreement: no location unless a test asks for it
        ((MyApplication) RuntimeEnvironment.getApplication()).locationService = null;
    }

    @After
    public void clearLocation() {
        // Runs after every test, including failed ones, so a stubbed location cannot carry into
        // the next test.
        System.clearProperty("stub.location");
    }

    /** starts HomeActivity (tab 0) and waits for the home page of the city */
    private void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // If no HomeFragment is among the fragments, page stays null and the wait below fails on
        // it.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                page = fragment.getView();
            }
        }
        TestSupport.idleUntil("home page", () -> rows(R.id.rv_top) > 0);
    }

    /**
     * Counts adapter items rather than laid-out children, so the count holds even for rows that
     * were never laid out.
     */
    private int rows(int recyclerId) {
        return page.<RecyclerView>findViewById(recyclerId).getAdapter().getItemCount();
    }

    private String text(int recyclerId, int row, int textId) {
        RecyclerView list = page.findViewById(recyclerId);
        // The measure and the layout into a 1080 by 10000 box make the list bind holders for rows
        // far down; without them, findViewHolderForAdapterPosition can return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(textId)).getText().toString();
    }

    private Intent tapRow(int recyclerId, int row) {
        // The text read here is thrown away; the call is made only for its layout, which gives the
        // row a view holder to click.
        text(recyclerId, row, R.id.tv_title);
        page.<RecyclerView>findViewById(recyclerId).findViewHolderForAdapterPosition(row).itemView.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call answers the
        // next start and not one already checked.
        return shadowOf(home).getNextStartedActivity();
    }

    private String location() {
        return page.<TextView>findViewById(R.id.tv_location).getText().toString();
    }

    /**
     * A latest dialog that has been dismissed counts as none, so callers can wait for a new one to
     * appear.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void theHomePageShowsTheCitysServicesBannerCompaniesAndAunts() {
        TestSupport.loginSeedUser();
        // The nick name is changed on the server before the page opens, so the later wait proves
        // that the silent login fetched fresh data instead of reading cached data.
        TestSupport.post(ApiUrl.SET_USER_DATA, "token", LoginHelper.getToken(), "nick_name", "新昵称");
        open();

        // 7 home services of the seed and the local 更多
        assertEquals(8, rows(R.id.rv_top));
        assertEquals("保洁", text(R.id.rv_top, 0, R.id.tv_title));
        assertEquals("更多", text(R.id.rv_top, 7, R.id.tv_title));
        assertEquals(2, page.<BGABanner>findViewById(R.id.banner).getItemCount());
        assertEquals(2, rows(R.id.recycler_view_company));
        assertEquals("潍坊海螺家政服务有限公司", text(R.id.recycler_view_company, 0, R.id.tv_title));
        // The employee list stays hidden until the second tab of tab_layout is clicked.
        assertEquals(View.GONE, page.findViewById(R.id.recycler_view_employee).getVisibility());

        ((android.view.ViewGroup) page.<CommonTabLayout>findViewById(R.id.tab_layout).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.recycler_view_employee).getVisibility());
        assertEquals(5, rows(R.id.recycler_view_employee));
        assertEquals("王秀英", text(R.id.recycler_view_employee, 0, R.id.tv_title));
        assertEquals("海螺信用·优", text(R.id.recycler_view_employee, 0, R.id.tv_quanweirenzheng));

        // The INDEX reply is also kept in preferences; these two keys are read back from there.
        assertEquals(1, SPUtils.getInstance().getInt(Constant.SP_HAVE_CLASS));
        assertEquals("400-611-8899", SPUtils.getInstance().getString(Constant.SP_SERVICE_PHONE));
        // SILENT brought the server's login data
        TestSupport.idleUntil("silent login", () -> "新昵称".equals(LoginHelper.getLoginData().getData().getNick_name()));
        assertEquals("潍坊海螺姑娘", page.<TextView>findViewById(R.id.search_tv_title).getText().toString());

        // pull to refresh asks INDEX again
        SPUtils.getInstance().remove(Constant.SP_SERVICE_PHONE);
        page.<SmartRefreshLayout>findViewById(R.id.refreshLayout).autoRefresh();
        // Advancing the main looper by two seconds lets delayed work posted by the refresh run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.idleUntil("the reload", () -> SPUtils.getInstance().contains(Constant.SP_SERVICE_PHONE));
    }

    @Test
    public void theAdDialogShowsOnceAfterTheSplashAndOpensItsPage() {
        // With the flag set, open() shows no dialog at once. The ad dialog appears after two
        // seconds of looper time and clears the flag, so it shows only once.
        SPUtils.getInstance().put(Constant.SP_IS_SHOW_ADV_BANNER, true);
        open();
        assertNull(shownDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        Dialog dialog = shownDialog();
        assertFalse(SPUtils.getInstance().getBoolean(Constant.SP_IS_SHOW_ADV_BANNER));
        // Tapping the banner image dismisses the dialog and starts WebActivity with the ad's
        // address in the "url" extra.
        dialog.findViewById(R.id.iv_banner).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://employer.example/#/activity/2", web.getStringExtra("url"));
    }

    /** taps the city label, picks the city named in CityContactActivity and hands its result back */
    private void chooseCity(String name) {
        page.findViewById(R.id.tv_location).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CityContactActivity.class.getName(), request.intent.getComponent().getClassName());
        CityContactActivity cities = Robolectric.buildActivity(CityContactActivity.class, request.intent).setup().get();
        RecyclerView list = cities.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(android.R.id.text1)).getText().toString())) {
                row.performClick();
            }
        }
        assertTrue(cities.isFinishing());
        shadowOf(home).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
    }

    @Test
    public void choosingAServedCityReloadsItsPageAndAnUnservedOneFallsBack() {
        open();
        assertEquals("潍坊市", location());

        chooseCity("青岛市");
        // A served city reloads the page: one company, one banner item and another title. The city
        // is stored through LocationDataHelper as well as shown.
        TestSupport.idleUntil("青岛's companies", () -> rows(R.id.recycler_view_company) == 1);
        assertEquals("青岛安心家政", text(R.id.recycler_view_company, 0, R.id.tv_title));
        assertEquals("青岛市", location());
        assertEquals("青岛市", LocationDataHelper.getCityBean().getName());
        assertEquals(1, page.<BGABanner>findViewById(R.id.banner).getItemCount());
        assertEquals("海螺姑娘", page.<TextView>findViewById(R.id.search_tv_title).getText().toString());

        chooseCity("烟台市");
        // A city with no service shows a dialog and falls back to 潍坊市, whose page then reloads
        // with its two companies.
        TestSupport.idleUntil("the not-open dialog", () -> shownDialog() != null);
        assertEquals("当前城市还未开通哦,已为您切换到潍坊市",
                shownDialog().<TextView>findViewById(R.id.tv_message_message).getText().toString());
        assertEquals("潍坊市", location());
        assertEquals("潍坊市", LocationDataHelper.getCityBean().getName());
        TestSupport.idleUntil("潍坊's companies", () -> rows(R.id.recycler_view_company) == 2);
    }

    /**
     * A null setting leaves the property untouched. Permissions are granted before initBaidu so
     * that the location client can start.
     */
    private void locateAt(String setting) {
        if (setting != null) {
            System.setProperty("stub.location", setting);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((MyApplication) RuntimeEnvironment.getApplication()).initBaidu();
    }

    @Test
    public void anotherLocatedCityIsOfferedAndTakenOnYes() {
        // The located city differs from the page's city, so an offer dialog appears while the
        // label still shows the old city; nothing changes until the confirm button is tapped.
        locateAt("36.0671,120.3826,青岛市,市南区,香港中路");
        open();
        TestSupport.idleUntil("the offer", () -> shownDialog() != null);
        Dialog offer = shownDialog();
        assertEquals("当前定位城市是青岛市,是否切换到该城市?",
                offer.<TextView>findViewById(R.id.tv_message_message).getText().toString());
        assertEquals("潍坊市", location());

        offer.findViewById(R.id.tv_message_confirm).performClick();
        TestSupport.idleUntil("青岛's companies", () -> rows(R.id.recycler_view_company) == 1);
        assertEquals("青岛市", location());
        assertEquals("青岛市", LocationDataHelper.getCityBean().getName());

        // the city list offers the located city
        page.findViewById(R.id.tv_location).performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        CityContactActivity cities = Robolectric.buildActivity(CityContactActivity.class, request).setup().get();
        // After the switch, CityContactActivity shows the located city in tv_located_city.
        assertEquals("青岛市", cities.<TextView>findViewById(R.id.tv_located_city).getText().toString());
    }

    @Test
    public void theSameLocatedCitySyncsWithoutAskingAndAFailureShowsItsMessage() {
        // The located city is the page's own city, so it is stored under code 370700 and in
        // SP_LAST_CITY without any dialog.
        locateAt("36.7068,119.1617,潍坊市,奎文区,东风东街");
        open();
        TestSupport.idleUntil("the located city stored", () -> LocationDataHelper.getCurrentCityBean().getCode() == 370700
                && SPUtils.getInstance().contains(Constant.SP_LAST_CITY));
        assertNull(shownDialog());
        assertEquals("潍坊市", location());

        // With the property and preferences cleared, opening again ends in a failed location: the
        // label starts with 定位失败 and no dialog is shown.
        System.clearProperty("stub.location");
        TestSupport.clearPreferences();
        LoginHelper.setShowUserAgreement(false);
        open();
        TestSupport.idleUntil("the failure", () -> location().startsWith("定位失败"));
        assertNull(shownDialog());
    }

    @Test
    public void moreListsAllServicesAndAServiceOpensItsFilter() {
        open();
        // Row 7 is the local 更多 entry, and it starts MoreServiceActivity.
        Intent more = tapRow(R.id.rv_top, 7);
        assertEquals(MoreServiceActivity.class.getName(), more.getComponent().getClassName());

        MoreServiceActivity all = Robolectric.buildActivity(MoreServiceActivity.class, more).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // The full list holds 8 services, one more than the home grid. Its last row opens
        // FilterActivity with that service's id and name.
        TestSupport.idleUntil("all services", () -> list.getAdapter().getItemCount() == 8);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        View last = list.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("收纳整理", ((TextView) last.findViewById(R.id.tv_title)).getText().toString());
        last.performClick();
        Intent filter = shadowOf(all).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals(8, filter.getIntExtra("intent_service_id", 0));
        assertEquals("收纳整理", filter.getStringExtra("intent_service_name"));
    }

    @Test
    public void thePageStartsSearchServiceBannerCompanyAndAuntScreens() {
        open();
        // Each tap below starts one screen, and getNextStartedActivity checks them in the same
        // order.
        page.findViewById(R.id.search_ll_search).performClick();
        assertEquals(SearchCompanyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Intent service = tapRow(R.id.rv_top, 1);
        assertEquals(FilterActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(2, service.getIntExtra("intent_service_id", 0));

        BGABanner banner = page.findViewById(R.id.banner);
        // The first banner item opens WebActivity. The second is tapped after setCurrentItem(1);
        // this test does not log in, and that item starts LoginActivity.
        banner.getItemImageView(0).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://employer.example/#/activity/1", web.getStringExtra("url"));
        banner.setCurrentItem(1);
        banner.getItemImageView(1).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Row 1 of the company list carries company id 2.
        Intent company = tapRow(R.id.recycler_view_company, 1);
        assertEquals(CompanyDetailsActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(2, company.getIntExtra("intent_company_id", 0));

        ((android.view.ViewGroup) page.<CommonTabLayout>findViewById(R.id.tab_layout).getChildAt(0)).getChildAt(1).performClick();
        Intent aunt = tapRow(R.id.recycler_view_employee, 0);
        assertEquals(AuntDetailActivity.class.getName(), aunt.getComponent().getClassName());
        assertEquals(1, aunt.getIntExtra("intent_aunt_id", 0));
        // Opened from the home page, the aunt detail is asked to show its button.
        assertTrue(aunt.getBooleanExtra("intent_aunt_is_show_button", false));
    }
}
