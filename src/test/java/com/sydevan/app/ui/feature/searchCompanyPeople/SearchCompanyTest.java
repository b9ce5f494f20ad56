/*
 * Drives SearchCompanyActivity under Robolectric: a test types a key into et_search, taps
 * tv_search and reads the company names from the CompanyAdapter behind the result list, then
 * checks the history list of searched keys. The search, results and history helpers read views by
 * id from an activity the test has already built. setUp clears preferences before each test, so
 * the history starts empty. It also turns the user agreement off and resets ShadowDialog, so that
 * getLatestDialog can only return a dialog opened by the current test.
 */
package com.sydevan.app.ui.feature.searchCompanyPeople;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.dataRespone.http.dto.HomeDTO;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.adapter.CompanyAdapter;
import com.sydevan.app.ui.feature.companyDetails.CompanyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sydevan.app.TestSupport.frames;

/**
 * Searching services and companies of the city (SEARCH), the search history and clearing it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCompanyTest {

    @Before
    public void setUp() {
        TestSupport.clearPreferences();
        LoginHelper.setShowUserAgreement(false);
        ShadowDialog.reset();
    }

    /** types the key and taps 搜索; returns the company names found */
    private static List<String> search(SearchCompanyActivity activity, String key) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(key);
        // Toasts are reset before the click so that a toast read afterwards can only come from
        // this search.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_search).performClick();
        return results(activity);
    }

    /**
     * Waits until the list is shown and holds at least one row, so this helper cannot check an
     * empty result; an empty result would end in idleUntil's timeout. frames() then lets the rows
     * lay out. Names come back in adapter order.
     */
    private static List<String> results(SearchCompanyActivity activity) {
        RecyclerView result = activity.findViewById(R.id.recycler_view_result);
        CompanyAdapter adapter = (CompanyAdapter) result.getAdapter();
        TestSupport.idleUntil("the results", () -> result.isShown() && adapter.getData().size() > 0);
        frames();
        List<String> names = new ArrayList<>();
        for (HomeDTO.DataBean.GoodsCompanyBean row : adapter.getData()) {
            names.add(row.getCompany_name());
        }
        return names;
    }

    /**
     * Reads the adapter's data rather than laid-out rows, so it needs no frames. The tests compare
     * the result with lists of strings, so the data holds the keys themselves.
     */
    private static List<?> history(SearchCompanyActivity activity) {
        RecyclerView history = activity.findViewById(R.id.recycler_view_history);
        return ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData();
    }

    @Test
    public void findsByServiceAndByCompanyAndKeepsTheKeys() {
        SearchCompanyActivity activity = Robolectric.buildActivity(SearchCompanyActivity.class).setup().get();
        frames();
        // The first search runs on the service tab and matches two companies by the service they
        // offer.
        assertEquals(List.of("潍坊海螺家政服务有限公司", "潍坊巧手家政"), search(activity, "保洁"));

        // 搜企业 searches the same key again, now in the company names
        ViewGroup tabs = activity.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // After the tab switch the same key is searched again, now among company names, and it
        // finds nothing. The test waits for the no-data text before it types the next key.
        TestSupport.idleUntil("no company", () -> {
            TextView none = activity.findViewById(R.id.tv_no_data_text);
            return none != null && none.isShown() && "没有找到相关企业".equals(none.getText().toString());
        });
        // The key is typed with a trailing "!", but the field reads "巧手" afterwards, so the
        // activity strips that character before it searches. The stripped key is what reaches the
        // history.
        assertEquals(List.of("潍坊巧手家政"), search(activity, "巧手!"));
        assertEquals("巧手", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());

        RecyclerView result = activity.findViewById(R.id.recycler_view_result);
        // Tapping the first row starts CompanyDetailsActivity. The id is checked against
        // getIntExtra's default of 0, so a value of 2 proves the extra was set.
        result.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent company = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(2, company.getIntExtra("intent_company_id", 0));

        ((EditText) activity.findViewById(R.id.et_search)).setText("");
        // Emptying the field brings the history panel back.
        assertTrue(activity.findViewById(R.id.ll_history).isShown());
        // The history is newest first.
        assertEquals(List.of("巧手", "保洁"), history(activity));
        // a key of the history searches again
        frames();
        ((RecyclerView) activity.findViewById(R.id.recycler_view_history)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tv_history).performClick();
        TestSupport.idleUntil("searched again", () -> activity.findViewById(R.id.recycler_view_result).isShown());
        assertEquals("保洁", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        assertEquals(List.of("保洁", "巧手"), history(activity));
    }

    @Test
    public void anEmptyKeyIsRefusedAndTheHistoryIsCleared() {
        SearchCompanyActivity activity = Robolectric.buildActivity(SearchCompanyActivity.class).setup().get();
        // With an empty field, a tap only shows a toast; no key is added.
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请先输入内容", TestSupport.latestToast());
        frames();

        search(activity, "月嫂");
        assertEquals(List.of("月嫂"), history(activity));
        // iv_delete opens a confirmation dialog, and the history is emptied only once
        // tv_message_confirm is tapped.
        activity.findViewById(R.id.iv_delete).performClick();
        frames();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        assertEquals(List.of(), history(activity));

        // A freshly built activity also shows an empty history, so clearing reaches the stored
        // keys and not only the adapter.
        SearchCompanyActivity again = Robolectric.buildActivity(SearchCompanyActivity.class).setup().get();
        assertEquals(List.of(), history(again));
    }
}
