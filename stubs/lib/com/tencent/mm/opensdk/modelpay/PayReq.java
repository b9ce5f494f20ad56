/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the pay request the app hands to
 * WeChat, with the fields the server's pay answer fills.
 */
package com.tencent.mm.opensdk.modelpay;

public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
