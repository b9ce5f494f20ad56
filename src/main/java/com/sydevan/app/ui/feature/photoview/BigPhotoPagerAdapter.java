package com.sydevan.app.ui.feature.photoview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.sydevan.app.R;
import com.sydevan.image.ImageLoader;

import java.util.List;

/**
 * 大图用 适配器
 */

public final class BigPhotoPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private Activity mActivity;
    private List<String> mData;

    /**
     * 初始化
     *
     * @param activity  Activity界面
     * @param imageList 图片列表
     */
    public BigPhotoPagerAdapter(Activity activity, List<String> imageList) {

        mActivity = activity;
        mData = imageList;

    }


    /**
     * 获取数量
     *
     * @return int 数量
     */
    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * 初始化子项内容
     *
     * @param container ViewGroup
     * @param position  位置
     * @return Object object
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Each page builds a new PhotoView; destroyItem removes it again, so views are never
        // reused.
        PhotoView photoView = new PhotoView(mActivity);
        // Tapping any photo closes the whole viewer.
        photoView.setOnClickListener(this);
        ImageLoader.with(mActivity)
                .load("http://oss.photos.example/" + mData.get(position))
                .placeholder(mActivity.getResources().getDrawable(R.mipmap.default_img))
                .error(mActivity.getResources().getDrawable(R.mipmap.default_img))
                .into(photoView);

        container.addView(photoView);
        // The returned view is itself the page key, which is why isViewFromObject compares by
        // identity.
        return photoView;

    }


    /**
     * 子项销毁
     *
     * @param container ViewGroup
     * @param position  位置
     * @param object    Object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Relies on instantiateItem having returned the View, so the cast always holds.
        container.removeView((View) object);
    }

    /**
     * 点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        mActivity.finish();
    }

    /**
     * 判断view和object的对应关系
     *
     * @param view   View
     * @param object Object
     * @return boolean view==object
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
