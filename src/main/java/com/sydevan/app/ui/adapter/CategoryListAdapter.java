/*
 * Binds course category entries to list rows, showing a cover image, a title, the chapter count,
 * the total video hours, and a tv_suo marker whose visibility depends on getYes.
 */
package com.sydevan.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.CourseCategoryDTO;
import com.sydevan.image.ImageLoader;

import java.util.List;

public class CategoryListAdapter extends BaseQuickAdapter<CourseCategoryDTO.DataBean, BaseViewHolder> {
    public CategoryListAdapter(List<CourseCategoryDTO.DataBean> data) {
        super(R.layout.item_course_category, data);
    }

    /**
     * Resets the icon to the default before the async load starts, so a recycled row does not
     * briefly show the previous item's image. The same default is used as the placeholder and on
     * error.
     */
    @Override
    protected void convert(BaseViewHolder helper, CourseCategoryDTO.DataBean item) {
        ImageView  icon = helper.getView(R.id.iv_album_icon);
        TextView suo = helper.getView(R.id.tv_suo);

        icon.setImageResource(R.mipmap.default_course);
        ImageLoader.with(mContext)
                .load(item.getPhoto())
                .placeholder(mContext.getResources().getDrawable(R.mipmap.default_course))
                .error(mContext.getResources().getDrawable(R.mipmap.default_course))
                .into(icon);
        helper.setText(R.id.tv_title, item.getClass_name());
        // For example, getChapter 12 and getClass_time 3 produce the labels 共12节 and 视频时长:3小时.
        helper.setText(R.id.tv_start, "共"+item.getChapter()+"节");
        helper.setText(R.id.tv_time, "视频时长:"+item.getClass_time()+"小时");

        // Only a value of exactly 0 shows the marker. Any other value, including negative ones,
        // hides it.
        if(item.getYes() == 0 ){
            suo.setVisibility(View.VISIBLE);
        }else{
            suo.setVisibility(View.GONE);
        }
    }
}
