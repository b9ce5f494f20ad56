// Replacement of the Android-PickerView library: a date/time picker with a wheel for each field
// the type shows (year, month, day, hour, minute, second), kept inside the range set; fields
// not shown keep the values of the date set (moved into the range).
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar mStart;
    private final Calendar mEnd;
    private final int[] mValues = new int[FIELDS.length];
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? options.startDate : bound(1900, Calendar.JANUARY, 1, 0, 0, 0);
        mEnd = options.endDate != null ? options.endDate : bound(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            mValues[i] = date.get(FIELDS[i]);
            if (options.type[i]) {
                final int field = i;
                NumberPicker wheel = addWheel();
                if (FIELDS[i] == Calendar.MONTH) wheel.setFormatter(value -> String.valueOf(value + 1));
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    mValues[field] = newVal;
                    update();
                });
                mWheels[i] = wheel;
            }
        }
        update();
    }

    private static Calendar bound(int... values) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar;
    }

    /** 按范围逐级收紧每个字段：前面的字段都等于起始（结束）日期时，本字段不能早于（晚于）它 */
    private void update() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min;
            int max;
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                Calendar month = bound(mValues[0], mValues[1], 1, 0, 0, 0);
                min = 1;
                max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else if (FIELDS[i] == Calendar.MONTH) {
                min = 0;
                max = 11;
            } else if (FIELDS[i] == Calendar.HOUR_OF_DAY) {
                min = 0;
                max = 23;
            } else {
                min = 0;
                max = 59;
            }
            // 年份总是起止日期的年份（第一个字段 atStart、atEnd 都成立）
            if (atStart) min = mStart.get(FIELDS[i]);
            if (atEnd) max = mEnd.get(FIELDS[i]);
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            atStart = atStart && mValues[i] == mStart.get(FIELDS[i]);
            atEnd = atEnd && mValues[i] == mEnd.get(FIELDS[i]);
            NumberPicker wheel = mWheels[i];
            if (wheel != null) {
                wheel.setMinValue(min);
                wheel.setMaxValue(max);
                wheel.setValue(mValues[i]);
            }
        }
    }

    /** 读出滚轮上的值（限制在范围内）交给 OnTimeSelectListener */
    public void returnData() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] != null) mValues[i] = mWheels[i].getValue();
        }
        update();
        // Passes null as the View, where the library passes the view that was clicked.
        mPickerOptions.timeSelectListener.onTimeSelect(bound(mValues).getTime(), null);
    }
}
