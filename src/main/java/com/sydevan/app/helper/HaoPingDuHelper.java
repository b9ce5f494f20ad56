/*
 * Formats a decimal rating string as a percentage with at most two fraction digits.
 */
package com.sydevan.app.helper;

import java.text.NumberFormat;

/**
 * 好评度（满意度）：服务端给小数，显示为百分比，如 "0.9856" 显示 "98.56%"
 */
public final class HaoPingDuHelper {

    private HaoPingDuHelper() {
    }

    public static String getHaoPingDuStr(String haoPingDu) {
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(2);
        // The percent format multiplies by 100 itself. Non-numeric text throws
        // NumberFormatException and null throws NullPointerException, and neither is caught here.
        return percentFormat.format(Double.parseDouble(haoPingDu));
    }
}
