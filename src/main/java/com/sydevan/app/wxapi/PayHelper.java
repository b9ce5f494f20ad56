/*
 * Starts a WeChat or Alipay payment for an order the server has already prepared. The outcome
 * becomes either a PaySuccessEvent carrying the pay type or a short toast, and both paths end in
 * onPayResult.
 */
package com.sydevan.app.wxapi;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.dataRespone.http.dto.WeiChatPayDTO;
import com.sydevan.app.event.PaySuccessEvent;
import com.sydevan.app.helper.Constant;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 调起微信 / 支付宝支付：付完发 PaySuccessEvent（1 微信 2 支付宝），没付完提示
 */
public final class PayHelper {

    private static final PayHelper INSTANCE = new PayHelper();

    public static PayHelper getInstance() {
        return INSTANCE;
    }

    private PayHelper() {
    }

    public void payWeiChat(WeiChatPayDTO.DataBean data) {
        // The API is created against the top activity and registered with the app id from the
        // server response before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), data.getAppid());
        api.registerApp(data.getAppid());
        // Every PayReq field is copied unchanged from the server's prepay data; the sign is not
        // computed here.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        // Only ERR_OK counts as paid; a cancel or any other error code shows the toast.
        api.sendReq(req, resp -> onPayResult(resp.errCode == BaseResp.ErrCode.ERR_OK, Constant.PAY_TYPE_WEIXIN));
    }

    public void payV2(String orderInfo) {
        // The activity is captured on the caller's thread before the worker thread starts.
        Activity activity = ActivityUtils.getTopActivity();
        // 支付宝的支付会阻塞，放到子线程
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // Only the exact resultStatus compared here counts as paid; any other status or a
            // missing key shows the toast. The result is handled on the UI thread because it posts
            // an event or shows a toast.
            ThreadUtils.runOnUiThread(() -> onPayResult("9000".equals(result.get("resultStatus")), Constant.PAY_TYPE_ZHIFUBAO));
        }).start();
    }

    private void onPayResult(boolean paid, int payType) {
        if (paid) {
            EventBus.getDefault().post(new PaySuccessEvent(payType));
        } else {
            ToastUtils.showShort("支付未完成，订单未支付");
        }
    }
}
