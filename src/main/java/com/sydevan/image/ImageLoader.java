/*
 * Static wrapper over Glide. init builds the Glide singleton early, with hands out request
 * managers, and clear empties both the memory and disk caches.
 */
package com.sydevan.image;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载（Glide）：ImageLoader.with(context).load(...).placeholder(...).error(...).into(view)
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void init(Application application) {
        Glide.get(application);
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * 清除内存和磁盘中的图片缓存
     */
    public static void clear(final Context context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // disk clearing runs on a new thread.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
