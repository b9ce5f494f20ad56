// Replacement of the Android-PickerView library: the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** 自定义布局：须含 android:tag="wheels" 的 LinearLayout，滚轮放在里面 */
    public int layoutRes;
    public CustomListener customListener;
    public boolean cancelable = true;
    public int textSizeContent = 18;
    public Integer textColorCenter;

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** 年、月、日、时、分、秒 是否显示 */
    public boolean[] type = {true, true, true, false, false, false};

    public PickerOptions(Context context) {
        this.context = context;
    }
}
