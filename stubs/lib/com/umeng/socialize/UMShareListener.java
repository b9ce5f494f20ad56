/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize): the outcome of a ShareAction, on the
 * main thread. The stand-in sends nothing, so it always answers onError.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
