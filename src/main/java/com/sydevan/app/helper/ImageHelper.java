/*
 * Loads one image, picked by index from a list of relative paths, into an ImageView. A fixed base
 * address is put in front of the path, and a default picture shows while loading and on error.
 */
package com.sydevan.app.helper;

import android.content.Context;
import android.widget.ImageView;

import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.OrderDetailDTO;
import com.sydevan.image.ImageLoader;

import java.util.List;

/**
 * 列表中某一张图片加载到 ImageView
 */
public final class ImageHelper {

    private ImageHelper() {
    }

    /**
     * 图片（评价、风采照片）
     */
    public static void setViewImageUrl(Context context, List<String> list, int position, ImageView view) {
        // list.get(position) throws if position is outside the list. Each call loads one entry, so
        // bind it per adapter position.
        ImageLoader.with(context)
                .load("http://oss.photos.example/" + list.get(position))
                .placeholder(context.getResources().getDrawable(R.mipmap.default_img))
                .error(context.getResources().getDrawable(R.mipmap.default_img))
                .into(view);
    }

    /**
     * 阿姨头像
     */
    public static void setViewPhotoImageUrl(Context context, List<OrderDetailDTO.DataBean.AuntPhotoBean> list, int position, ImageView view) {
        // Uses a different base address and the default photo placeholder, and reads the path from
        // each bean's getPhoto().
        ImageLoader.with(context)
                .load("http://oss.example/" + list.get(position).getPhoto())
                .placeholder(context.getResources().getDrawable(R.mipmap.default_photo))
                .error(context.getResources().getDrawable(R.mipmap.default_photo))
                .into(view);
    }
}
