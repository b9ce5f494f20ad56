/*
 * Stand-in for the Alipay SDK's PayTask: no Alipay client is reached. payV2 logs the order string
 * (tag "AliPay") and answers as the cashier does when the user leaves without paying (resultStatus
 * 6001). Only after a test's own call answerPaid(true) does it answer a finished payment
 * (9000). Like the SDK's, it blocks: call it off the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean sPaid;

    /** for tests only: whether the next payments answer paid */
    public static void answerPaid(boolean paid) {
        sPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    /** @return resultStatus ("9000" paid, "6001" left unpaid), result and memo */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Log.i("AliPay", "pay: " + orderInfo);
        boolean paid = sPaid;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "支付成功" : "用户中途取消");
        return result;
    }
}
