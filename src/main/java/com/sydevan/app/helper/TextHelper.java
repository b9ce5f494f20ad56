/*
 * Builds Chinese display labels for a satisfaction rate shown as a percentage, a sold-order count
 * and a comment count.
 */
package com.sydevan.app.helper;

import java.text.NumberFormat;

public class TextHelper {
    public static String getManYiDuString(String manyiduNum) {
        NumberFormat percentFormat = NumberFormat.getPercentInstance();//百分比格式化
        percentFormat.setMaximumFractionDigits(2);//最多保留两位小数
        // The input is a ratio, so "0.9567" becomes "95.67%". A non-numeric string makes
        // parseDouble throw.
        return "满意度 " + percentFormat.format(Double.parseDouble(manyiduNum));
    }

    public static String getYiShouString(int yishoudingdan) {
        return "已售订单 " + yishoudingdan;
    }

    public static String getCommentString(int commentNum) {
        return commentNum + "条";
    }
}
