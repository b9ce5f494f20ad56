// Replacement of the Android-PickerView library: a one-level options picker; each item shows its
// toString().
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mWheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel = addWheel();
    }

    /** 一级选项；空列表时只有一个空白项 */
    public void setPicker(List<T> options1Items) {
        String[] texts = new String[Math.max(options1Items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < options1Items.size(); i++) {
            texts[i] = String.valueOf(options1Items.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(texts.length - 1);
        mWheel.setDisplayedValues(texts);
        mWheel.setValue(0);
    }

    /** 只有一级，option2、option3 不用 */
    public void setSelectOptions(int option1, int option2, int option3) {
        mWheel.setValue(option1);
    }

    /** 把当前选中的位置交给 OnOptionsSelectListener */
    public void returnData() {
        // Passes null as the View, where the library passes the view that was clicked.
        mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, null);
    }
}
