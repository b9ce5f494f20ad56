/*
 * Robolectric tests of the start-date wheels, which show year, month and day despite their hour,
 * minute and second ids. The clock is fixed to noon on 15 June 2026 before each test. openFilter
 * starts FilterActivity for the 保洁 service, and select moves a wheel and runs frames so the wheels
 * that depend on it refresh. next taps 下一步 and returns the intent for the aunt list, whose
 * FilterBean carries the chosen start date as year-month-day.
 */
package com.sydevan.app.ui.feature.filter;

import android.content.Intent;
import android.os.SystemClock;

import com.sydevan.app.R;
import com.sydevan.app.TestSupport;
import com.sydevan.app.entity.FilterBean;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.auntList.AuntListActivity;
import com.wx.wheelview.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.sydevan.app.TestSupport.frames;

/**
 * The start-day wheels (year, month, day from TimePickerViewHelper) of the filter screen and of
 * the list's filter drawer, on 15 June 2026: utilcode, whose clock TimePickerViewHelper reads, is
 * instrumented here, so it reads Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.blankj.utilcode.util.TimeUtils")
public class FilterWheelTest {

    @Before
    public void setUp() {
        TestSupport.clearPreferences();
        LoginHelper.setShowUserAgreement(false);
        // Noon UTC keeps the date at 15 June in any time zone less than twelve hours from UTC.
        SystemClock.setCurrentTimeMillis(LocalDateTime.of(2026, 6, 15, 12, 0).toInstant(ZoneOffset.UTC).toEpochMilli());
    }

    private static FilterActivity openFilter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("intent_service_name", "保洁").putExtra("intent_service_id", 1).putExtra("intent_company_id", 0);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        frames();
        return filter;
    }

    private static String selected(android.app.Activity activity, int wheelId) {
        // Reads the wheel's selected item as the string it displays, such as "06".
        return (String) ((WheelView<?>) activity.findViewById(wheelId)).getSelectionItem();
    }

    private static void select(android.app.Activity activity, int wheelId, int position) {
        ((WheelView<?>) activity.findViewById(wheelId)).setSelection(position);
        // Runs frames so the month and day wheels rebuild after a change above them.
        frames();
    }

    /** 下一步: the aunt list's intent */
    private static Intent next(FilterActivity filter) {
        filter.findViewById(R.id.tv_send).performClick();
        // The returned intent is the one the tap launched, and it is removed from the shadow's
        // queue.
        return shadowOf(filter).getNextStartedActivity();
    }

    private static String startTime(Intent list) {
        return list.<FilterBean>getParcelableExtra("intent_filter_bean").getStartTime();
    }

    @Test
    public void theCurrentYearsSecondMonthHasItsOwnDays() {
        FilterActivity filter = openFilter();
        // The wheels start on today's year, month and day.
        assertEquals("2026", selected(filter, R.id.hour_wheelview));
        assertEquals("06", selected(filter, R.id.minute_wheelview));
        assertEquals("15", selected(filter, R.id.second_wheelview));

        // In the current year the months start at June, so position 1 is July; day position 30 is
        // the 31st, which gives 2026-07-31.
        select(filter, R.id.minute_wheelview, 1);
        select(filter, R.id.second_wheelview, 30);
        assertEquals("2026-07-31", startTime(next(filter)));
    }

    @Test
    public void theDrawerShowsTheMonthsOfTheChosenYear() {
        FilterActivity filter = openFilter();
        // Year position 1 is 2027, whose months start at January, so month position 0 is 01 and
        // day position 30 gives 2027-01-31.
        select(filter, R.id.hour_wheelview, 1);
        select(filter, R.id.minute_wheelview, 0);
        select(filter, R.id.second_wheelview, 30);
        Intent intent = next(filter);
        assertEquals("2027-01-31", startTime(intent));

        // The aunt list is started with the filter's own intent, so its drawer wheels read the
        // chosen date from the FilterBean.
        AuntListActivity list = Robolectric.buildActivity(AuntListActivity.class, intent).setup().get();
        frames();
        // The drawer shows 2027, 01 and 31, so its month wheel holds the months of 2027 rather
        // than the current year's months starting at June.
        assertEquals("2027", selected(list, R.id.hour_wheelview));
        assertEquals("01", selected(list, R.id.minute_wheelview));
        assertEquals("31", selected(list, R.id.second_wheelview));
    }
}
