/*
 * Maps the app's four share targets to the share SDK's SHARE_MEDIA values, in both directions.
 */
package com.sydevan.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享平台
 */
public enum Platform {

    /** 微信好友 */
    WECHAT(SHARE_MEDIA.WEIXIN),
    /** 微信朋友圈 */
    CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE),
    QQ(SHARE_MEDIA.QQ),
    QZONE(SHARE_MEDIA.QZONE);

    private final SHARE_MEDIA mThirdParty;

    Platform(SHARE_MEDIA thirdParty) {
        mThirdParty = thirdParty;
    }

    SHARE_MEDIA getThirdParty() {
        return mThirdParty;
    }

    /**
     * A linear search over the four constants. Any SHARE_MEDIA not listed gives null, so share
     * listeners can receive a null platform.
     */
    static Platform of(SHARE_MEDIA thirdParty) {
        for (Platform platform : values()) {
            if (platform.mThirdParty == thirdParty) {
                return platform;
            }
        }
        return null;
    }
}
