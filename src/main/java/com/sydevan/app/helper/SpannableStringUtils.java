/*
 * Styling helper that recolours the first character of a TextView's current text.
 */
package com.sydevan.app.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sydevan.app.R;

public class SpannableStringUtils {

    /**
     * 文字的第一个字（必填项的 *）标红
     */
    public static void setTextHeadRed(TextView textView) {
        // Text must be non-empty, because a span over 0 to 1 on empty text throws
        // IndexOutOfBoundsException.
        SpannableString text = new SpannableString(textView.getText());
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.color_D51F13)),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces the text with the styled copy, so call this after the final text has been set.
        textView.setText(text);
    }
}
