/*
 * Builds a fresh header set on each call, so the Authorization value is the token at the moment of
 * the call.
 */
package com.sydevan.app.dataRespone.http;

import com.lzy.okgo.model.HttpHeaders;
import com.sydevan.app.helper.LoginHelper;

/**
 * 请求头：带上登录 token（authorization）
 */
public final class HttpHelper {

    private HttpHelper() {
    }

    public static HttpHeaders getHttpHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", LoginHelper.getToken());
        return headers;
    }
}
