/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat client is reached. sendReq
 * logs the pay request (tag "WXPay") and hands the handler, on the main thread, the answer WeChat
 * gives when the user leaves without paying (errCode -2). Only after a test's own call
 * answerPaid(true) is the answer a finished payment (errCode 0). (The SDK answers
 * through the app's wxapi entry activity; the handler takes its place here.)
 */
package com.tencent.mm.opensdk.openapi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {

    private static boolean sPaid;

    /** for tests only: whether the next payments answer paid */
    public static void answerPaid(boolean paid) {
        sPaid = paid;
    }

    private String appId;

    IWXAPI(String appId) {
        this.appId = appId;
    }

    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    /**
     * Always true here, even with no WeChat installed; the SDK's sendReq can return false.
     */
    public boolean sendReq(PayReq req, IWXAPIEventHandler handler) {
        Log.i("WXPay", "pay: appId=" + appId + " partnerId=" + req.partnerId + " prepayId=" + req.prepayId
                + " package=" + req.packageValue + " nonceStr=" + req.nonceStr + " timeStamp=" + req.timeStamp);
        final BaseResp resp = new BaseResp();
        boolean paid = sPaid;
        resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = paid ? null : "用户中途取消";
        new Handler(Looper.getMainLooper()).post(() -> handler.onResp(resp));
        return true;
    }
}
