/*
 * Exercises the address screens under Robolectric against the server that TestSupport resets
 * before each test: the list, the add and edit form, the map picker, and the order page that takes
 * an address from the list. Each test follows the start-for-result chain by hand. follow builds
 * the child activity the parent started, and returnResult waits for that child to finish and hands
 * its result back. Assertions read both the rows on screen, through names, and the server's own
 * list, through serverList. A location fix can be stubbed per test through the stub.location
 * system property, which clearLocation removes after every test.
 */
package com.sydevan.app.ui.feature.myAddress;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.common.MyApplication;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.publishingRequirements.PublishingRequirementsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sydevan.app.TestSupport.text;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Runs before every test, so each one starts from an empty preference store, a reset server
     * and the seed user logged in with the user's two stored addresses.
     */
    @Before
    public void loggedIn() {
        TestSupport.clearPreferences();
        TestSupport.resetServer();
        TestSupport.loginSeedUser();
        // as after the user agreement (MapActivity locates through it), location allowed
        ((MyApplication) RuntimeEnvironment.getApplication()).initBaidu();
        // Location permissions are granted up front, so MapActivity can ask for a fix without a
        // runtime permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void clearLocation() {
        // System properties last for the whole JVM, so clearing the stubbed location keeps one
        // test's fix from reaching the next test.
        System.clearProperty("stub.location");
    }

    /**
     * setup() runs the activity through create, start and resume. The wait that follows returns
     * only once some row shows a name, so callers see the loaded list rather than the empty view.
     */
    private static AddressListActivity openList(int pageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)
                .putExtra(AddressListActivity.INTENT_PAGE_TYPE, pageType);
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        TestSupport.idleUntil("the list", () -> !names(activity).isEmpty());
        return activity;
    }

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** the contacts shown, one per row ("" while the empty view shows) */
    private static String names(Activity activity) {
        // Only rows currently laid out as RecyclerView children are read. For example, two rows
        // give "李女士,李先生".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows(activity).getChildCount(); i++) {
            View name = rows(activity).getChildAt(i).findViewById(R.id.tv_name);
            // A comma goes before every name except row 0's. A child without tv_name adds nothing.
            names.append(name == null ? "" : (i == 0 ? "" : ",") + ((TextView) name).getText());
        }
        return names.toString();
    }

    private static void tapInRow(Activity activity, int row, int id) {
        // row is an index among the laid-out children, not a position in the adapter.
        rows(activity).getChildAt(row).findViewById(id).performClick();
    }

    /** starts the activity the parent started for a result, as the system would */
    private static <T extends Activity> T follow(Activity parent, Class<T> type) {
        // peek leaves the intent queued, so returnResult can later pop the same intent with
        // getNextStartedActivityForResult and answer the right request.
        Intent started = shadowOf(parent).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** waits for the child to finish and hands its result to the parent */
    private static void returnResult(Activity parent, Activity child) {
        // The result code and intent are set by the time the child finishes, so they are read only
        // after this wait.
        TestSupport.idleUntil("finished", child::isFinishing);
        ShadowActivity shadowChild = shadowOf(child);
        // Pops the intent that follow only peeked, so the next follow or returnResult on this
        // parent sees the next started activity.
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowChild.getResultCode(), shadowChild.getResultIntent());
    }

    private static void waitForNames(Activity activity, String names) {
        TestSupport.idleUntil(names, () -> names.equals(names(activity)));
    }

    private static JsonArray serverList() {
        // Asks the server directly for user 1's addresses, so the checks do not depend on what the
        // list happens to render.
        return TestSupport.post(ApiUrl.ADDRESS_LIST, "token", LoginHelper.getToken(), "user_id", "1").getAsJsonArray("data");
    }

    /**
     * waits for the nearby places (the location fix searches 小区 first), then types the keyword
     * and presses Enter; returns the result list
     */
    private static RecyclerView search(MapActivity map, String keyword) {
        RecyclerView nearby = map.findViewById(R.id.recycler_view);
        // Typing happens only after the nearby list has filled.
        TestSupport.idleUntil("nearby places", () -> nearby.getChildCount() > 0);
        TextView search = map.findViewById(R.id.et_search);
        search.setText(keyword);
        // Only the ACTION_DOWN of Enter is dispatched, and the keyword search is expected to start
        // on it.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return map.findViewById(R.id.recycler_view_result);
    }

    @Test
    public void listsTheUsersAddressesDefaultFirst() {
        // The seed user's default address is listed first, with 李女士 ahead of 李先生.
        AddressListActivity activity = openList(AddressListActivity.PAGE_TYPE_VIEW);
        waitForNames(activity, "李女士,李先生");
        View first = rows(activity).getChildAt(0);
        assertEquals("山东省潍坊市奎文区东风东街200号3单元501", text(first, R.id.tv_address));
        assertEquals("默认地址", text(first, R.id.tv_default));
        assertEquals("设为默认", text(rows(activity).getChildAt(1), R.id.tv_default));
    }

    @Test
    public void addsAnAddressWithTheAreaPickedOnTheMapByKeyword() {
        // Stubs a fix in a city other than the stored addresses' city, so the nearby list shows
        // which city the map used.
        System.setProperty("stub.location", "36.0671,120.3826,青岛市,市南区,香港中路");
        AddressListActivity list = openList(AddressListActivity.PAGE_TYPE_VIEW);
        list.findViewById(R.id.tv_add).performClick();
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        ((TextView) add.findViewById(R.id.et_contact)).setText("张三");
        ((TextView) add.findViewById(R.id.et_number)).setText("13912345678");
        add.findViewById(R.id.tv_diqu).performClick();

        MapActivity map = follow(add, MapActivity.class);
        RecyclerView nearby = map.findViewById(R.id.recycler_view);
        TestSupport.idleUntil("nearby places", () -> nearby.getChildCount() > 0);
        assertEquals("海逸景园小区", firstPlace(nearby)); // in the located city, not the stored one
        RecyclerView results = search(map, "万象城");
        // Exactly one match for the keyword, and the result list must be visible before its row is
        // tapped.
        TestSupport.idleUntil("search results", () -> results.getChildCount() == 1 && results.isShown());
        results.getChildAt(0).performClick();
        // Picking the result switches back to the nearby list, which then holds only the chosen
        // place.
        TestSupport.idleUntil("nearby 万象城", () -> nearby.isShown() && nearby.getChildCount() == 1);
        map.findViewById(R.id.tv_send).performClick();
        returnResult(add, map);

        // The area field shows the district followed by the picked place's street address.
        assertEquals("市南区山东路6号万象城", ((TextView) add.findViewById(R.id.tv_diqu)).getText().toString());
        ((TextView) add.findViewById(R.id.et_address)).setText("3号楼101");
        add.findViewById(R.id.tv_send).performClick();
        returnResult(list, add);
        // The new contact is appended after the two seed addresses, so index 2 of the server list
        // is the new one.
        waitForNames(list, "李女士,李先生,张三");
        JsonObject added = serverList().get(2).getAsJsonObject();
        assertEquals("13912345678", added.get("phone").getAsString());
        // The stored location begins with the latitude, in the 36.0 range of the stubbed fix.
        assertTrue(added.get("location").getAsString().startsWith("36.0"));
    }

    @Test
    public void keywordSearchPagesTenAtATime() {
        // Built without an intent or a stubbed fix.
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        RecyclerView results = search(map, "小区");
        // The first page holds 10 places.
        TestSupport.idleUntil("first page", () -> results.getAdapter().getItemCount() == 10);
        // autoLoadMore returns true only when it actually starts a load-more.
        assertTrue(map.<SmartRefreshLayout>findViewById(R.id.refreshLayout).autoLoadMore());
        // Advances the main looper's clock by two seconds, so delayed work posted by the refresh
        // layout can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second page adds a single place, for 11 in all.
        TestSupport.idleUntil("潍坊's 11 places", () -> results.getAdapter().getItemCount() == 11);

        // clearing the box locates again and lists the first page of nearby places
        map.<TextView>findViewById(R.id.et_search).setText("");
        // The clock is advanced again, so the relocation triggered by clearing the text can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView nearby = map.findViewById(R.id.recycler_view);
        // Name and count are joined into one string, so a failure shows both.
        assertEquals("金宝花园小区 10", firstPlace(nearby) + " " + nearby.getAdapter().getItemCount());
    }

    private static String firstPlace(RecyclerView places) {
        // Reads the adapter's data rather than the views, so it works even for items not laid out.
        // The cast assumes the adapter holds PointBean items.
        return ((PointBean) ((BaseQuickAdapter<?, ?>) places.getAdapter()).getData().get(0)).getName();
    }

    @Test
    public void editsAnAddress() {
        AddressListActivity list = openList(AddressListActivity.PAGE_TYPE_VIEW);
        // Row 1 is 李先生, whose area is 潍城区.
        tapInRow(list, 1, R.id.tv_edit);
        AddAddressActivity edit = follow(list, AddAddressActivity.class);
        TextView contact = edit.findViewById(R.id.et_contact);
        assertEquals("李先生", contact.getText().toString());
        assertEquals("山东省潍坊市潍城区", ((TextView) edit.findViewById(R.id.tv_diqu)).getText().toString());
        contact.setText("李老师");
        edit.findViewById(R.id.tv_send).performClick();
        returnResult(list, edit);
        waitForNames(list, "李女士,李老师");
        // The edit changes the existing entry and adds none, so the server still holds two
        // addresses.
        assertEquals(2, serverList().size());
    }

    @Test
    public void makesAnAddressTheDefault() {
        AddressListActivity list = openList(AddressListActivity.PAGE_TYPE_VIEW);
        // Making the second address the default moves it to the top, and the labels swap with it.
        tapInRow(list, 1, R.id.tv_default);
        waitForNames(list, "李先生,李女士");
        assertEquals("默认地址", text(rows(list).getChildAt(0), R.id.tv_default));
        assertEquals("设为默认", text(rows(list).getChildAt(1), R.id.tv_default));
    }

    @Test
    public void deletesAnAddress() {
        AddressListActivity list = openList(AddressListActivity.PAGE_TYPE_VIEW);
        // Deleting row 0 removes 李女士, leaving only 李先生 on screen and one address on the server.
        tapInRow(list, 0, R.id.tv_delete);
        waitForNames(list, "李先生");
        assertEquals(1, serverList().size());
    }

    @Test
    public void anEmptyContactIsRefusedWithoutARequest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)
                .putExtra(AddAddressActivity.INTENT_PAGE_TYPE, AddAddressActivity.TYPE_ADD);
        // Every field except the contact is filled, so the contact check is the only one that can
        // refuse.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        ((TextView) add.findViewById(R.id.et_number)).setText("13912345678");
        ((TextView) add.findViewById(R.id.tv_diqu)).setText("市南区山东路6号万象城");
        ((TextView) add.findViewById(R.id.et_address)).setText("3号楼101");
        List<String> sent = new ArrayList<>();
        // A copy of OkGo's current client with an interceptor that records the path of each
        // request. Installing it as OkGo's client makes any request from the form show up in sent.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            sent.add(chain.request().url().encodedPath());
            return chain.proceed(chain.request());
        }).build();
        OkGo.getInstance().setOkHttpClient(client);
        // Toasts are reset, so latestToast can only be the one raised by this click.
        ShadowToast.reset();
        add.findViewById(R.id.tv_send).performClick();

        assertEquals("请输入联系人", TestSupport.latestToast());
        // Waits for in-flight calls to drain, so a request already under way would be recorded
        // before sent is checked.
        TestSupport.idleUntil("no call running", () -> client.dispatcher().runningCallsCount() == 0);
        assertEquals(List.of(), sent);
        assertFalse(add.isFinishing());
    }

    @Test
    public void theOrderPageGetsTheAddressPickedFromTheList() {
        // The extras the order page reads at start: aunt, aunt name, service and company.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishingRequirementsActivity.class)
                .putExtra("intent_aunt_id", 1).putExtra("intent_aunt_name", "王秀英")
                .putExtra("intent_son_serve_id", 101).putExtra("intent_company_id", 1);
        PublishingRequirementsActivity order = Robolectric.buildActivity(PublishingRequirementsActivity.class, intent).setup().get();
        TextView address = order.findViewById(R.id.tv_address);
        // The page loads the default address itself; 东风东街 belongs to the first seed address.
        TestSupport.idleUntil("the default address", () -> address.getText().toString().contains("东风东街"));
        order.findViewById(R.id.ll_right).performClick();
        AddressListActivity list = follow(order, AddressListActivity.class);
        waitForNames(list, "李女士,李先生");
        // Tapping the row itself, not a button inside it, picks the address. The list sets
        // RESULT_OK straight away.
        rows(list).getChildAt(1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        returnResult(order, list);
        assertEquals("山东省潍坊市潍城区胜利西街88号1号楼202", address.getText().toString());
    }

    @Test
    public void serverRefusesMissingFieldsAndOtherUsersAddresses() {
        String token = LoginHelper.getToken();
        // An empty address field is refused with code 1013.
        JsonObject missing = TestSupport.post(ApiUrl.ADD_ADDRESS, "token", token, "user_id", "1", "name", "张三",
                "phone", "13912345678", "area", "市南区", "address", "", "location", "36.1,120.3", "address_id", "");
        assertEquals(1013, missing.get("code").getAsInt());
        // address 3 is user 2's
        assertEquals(1013, TestSupport.post(ApiUrl.DELETE_ADDRESS, "token", token, "user_id", "1", "address_id", "3").get("code").getAsInt());
        assertEquals(1013, TestSupport.post(ApiUrl.DEFAULT_ADDRESS, "token", token, "user_id", "1", "address_id", "3").get("code").getAsInt());
        // A request without token or user_id is refused with code 1007.
        assertEquals(1007, TestSupport.post(ApiUrl.ADDRESS_LIST).get("code").getAsInt());
        // None of the refused calls changed the user's two addresses.
        assertEquals(2, serverList().size());
    }
}
