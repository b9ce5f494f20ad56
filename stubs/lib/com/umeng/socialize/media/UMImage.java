/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize): an image to share (a bitmap, a URL or
 * a resource), with an optional thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final String description;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        description = bitmap == null ? "bitmap null" : "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    public UMImage(Context context, String url) {
        description = url;
    }

    public UMImage(Context context, int resId) {
        description = "res " + context.getResources().getResourceEntryName(resId);
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return thumb == null ? description : description + " (thumb " + thumb + ")";
    }
}
