/*
 * Grid adapter whose items are image path strings. Each cell appends the item to a fixed host
 * prefix and loads the resulting URL into `iv_photo`, showing the default image while loading and
 * on failure.
 */
package com.sydevan.app.ui.feature.auntDetail.videoAndPhoto;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.image.ImageLoader;

import java.util.List;

public class GridPhotoVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public GridPhotoVideoAdapter(List<String> photoList) {
    super(R.layout.item_imageview_video, photoList);
  }

  @Override
  protected void convert(BaseViewHolder helper, String item) {
    ImageView ivPhoto = helper.getView(R.id.iv_photo);
    // The item is only a relative path. An empty item therefore requests the bare prefix, which
    // typically fails and leaves the error image in place.
    ImageLoader
        .with(mContext)
        .load("http://oss.example/" + item)
        .placeholder(mContext.getResources().getDrawable(R.mipmap.default_img))
        .error(mContext.getResources().getDrawable(R.mipmap.default_img))
        .into(ivPhoto);
  }
}
