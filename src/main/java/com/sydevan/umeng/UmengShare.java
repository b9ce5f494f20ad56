/*
 * Holds what a link share carries and adapts the SDK's result callbacks to the app's own listener.
 * ShareData collects title, description, URL and thumbnail through setters, and only turns them
 * into a UMWeb when create runs. ShareListenerWrapper forwards each SDK result after mapping
 * SHARE_MEDIA to Platform.
 */
package com.sydevan.umeng;

import android.content.Context;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享的内容和结果监听
 */
public final class UmengShare {

    private UmengShare() {
    }

    /**
     * 分享一个链接：标题、描述、图标
     */
    public static final class ShareData {

        /**
         * Used only to build the UMImage thumbnails.
         */
        private final Context mContext;
        private String mTitle;
        private String mDescription;
        private String mUrl;
        /**
         * The two setShareLogo overloads overwrite each other, so the last call wins.
         */
        private UMImage mLogo;

        public ShareData(Context context) {
            mContext = context;
        }

        public void setShareTitle(String title) {
            mTitle = title;
        }

        public void setShareDescription(String description) {
            mDescription = description;
        }

        public void setShareUrl(String url) {
            mUrl = url;
        }

        /** 网络图片 */
        public void setShareLogo(String logoUrl) {
            mLogo = new UMImage(mContext, logoUrl);
        }

        /** 资源图片 */
        public void setShareLogo(int logoId) {
            mLogo = new UMImage(mContext, logoId);
        }

        /**
         * Builds a new UMWeb from the current fields on every call. Fields never set are passed on
         * as null.
         */
        UMWeb create() {
            UMWeb web = new UMWeb(mUrl);
            web.setTitle(mTitle);
            web.setDescription(mDescription);
            web.setThumb(mLogo);
            return web;
        }
    }

    /**
     * 分享结果，在主线程回调
     */
    public interface OnShareListener {

        void onSucceed(Platform platform);

        void onCancel(Platform platform);

        void onError(Platform platform, Throwable t);
    }

    /**
     * 把友盟的回调转成 OnShareListener
     */
    static final class ShareListenerWrapper implements UMShareListener {

        private final OnShareListener mListener;

        ShareListenerWrapper(OnShareListener listener) {
            mListener = listener;
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A null listener is allowed, and every result is then ignored. The Platform passed on
            // is null when Platform.of finds no match.
            if (mListener != null) {
                mListener.onSucceed(Platform.of(platform));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mListener != null) {
                mListener.onError(Platform.of(platform), t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mListener != null) {
                mListener.onCancel(Platform.of(platform));
            }
        }
    }
}
