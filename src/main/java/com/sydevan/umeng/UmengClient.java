/*
 * Starts a share through the SDK's ShareAction. The enum supplies the target, and the content is
 * either a web link built from ShareData or a bare image. The result reaches the caller's listener
 * through ShareListenerWrapper.
 */
package com.sydevan.umeng;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享入口
 */
public final class UmengClient {

    private UmengClient() {
    }

    /**
     * 分享链接
     */
    public static void share(Activity activity, Platform platform, UmengShare.ShareData data, UmengShare.OnShareListener listener) {
        // data.create runs here, so ShareData setters called after this point have no effect on
        // this share.
        new ShareAction(activity)
                .setPlatform(platform.getThirdParty())
                .withMedia(data.create())
                .setCallback(new UmengShare.ShareListenerWrapper(listener))
                .share();
    }

    /**
     * 分享图片
     */
    public static void shareImage(Activity activity, Platform platform, UMImage image, UmengShare.OnShareListener listener) {
        new ShareAction(activity)
                .setPlatform(platform.getThirdParty())
                .withMedia(image)
                .setCallback(new UmengShare.ShareListenerWrapper(listener))
                .share();
    }
}
