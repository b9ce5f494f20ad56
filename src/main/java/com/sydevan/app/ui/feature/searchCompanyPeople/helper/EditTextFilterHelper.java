/*
 * Installs one input filter on an EditText that drops every typed or pasted character that is not
 * a letter, a digit or a space character.
 */
package com.sydevan.app.ui.feature.searchCompanyPeople.helper;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * 输入过滤：只保留文字、数字和空格（去掉表情和特殊符号）
 */
public final class EditTextFilterHelper {

    private EditTextFilterHelper() {
    }

    public static void setInputFilter(EditText editText) {
        // setFilters replaces any filters already on the view, such as a length limit.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            StringBuilder builder = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c)) {
                    builder.append(c);
                }
            }
            // Returning null keeps the source as typed when nothing was dropped. For example,
            // pasting "a!b" (3 chars) leaves "ab" (2 chars), so "ab" is inserted instead.
            return builder.length() == end - start ? null : builder.toString();
        }});
    }
}
