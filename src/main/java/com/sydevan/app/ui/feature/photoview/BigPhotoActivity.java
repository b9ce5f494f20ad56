/*
 * Shows a list of image names as a swipeable full-screen gallery. start packs the list and the
 * starting index into Intent extras, and initData reads them back, hands the list to
 * BigPhotoPagerAdapter and jumps to the starting page. The title shows the page as a one-based
 * "current/total" string and is rewritten on every page change.
 */
package com.sydevan.app.ui.feature.photoview;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 现实大图的应用
 */

public final class BigPhotoActivity extends MyActivity {

    /**
     * Extra key for the image name list that start writes and initData reads.
     */
    private static final String IMAGE_LIST = "image_list";
    private static final String CURRENT_POSITION = "current_position";

    private ViewPager mViewPager;

    /**
     * 启动大图Activity
     *
     * @param context Context上下文
     * @param list    需要显示的图片集合
     */
    public static void start(Context context, List<String> list, int currentPosition) {
        Intent intent = new Intent(context, BigPhotoActivity.class);
        // initData reads this index back with a default of 0, so page 0 is shown if the extra is
        // absent.
        intent.putExtra(CURRENT_POSITION, currentPosition);
        intent.putStringArrayListExtra(IMAGE_LIST, (ArrayList<String>) list);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_photo;
    }

    @Override
    protected void initView() {

        mViewPager = findViewById(R.id.vp_photo_pager);

    }

    @Override
    public boolean statusBarDarkFont() {
        // Returns the opposite of whatever MyActivity would choose for the status bar font.
        return !super.statusBarDarkFont();
    }

    @Override
    protected void initData() {

        final List<String> imageList = getIntent().getStringArrayListExtra(IMAGE_LIST);
        int currentPosition = getIntent().getIntExtra(CURRENT_POSITION, 0);

        BigPhotoPagerAdapter adapter = new BigPhotoPagerAdapter(this, imageList);
        mViewPager.setAdapter(adapter);
        // The adapter must be set before setCurrentItem, because the pager cannot move to a page
        // it has no adapter for.
        mViewPager.setCurrentItem(currentPosition);

        // Integer addition runs before string concatenation, so index 2 of 5 images becomes 3 +
        // "/" + 5, which gives "3/5".
        setTitle(currentPosition + 1 + "/" + imageList.size());

        mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        // The same one-based "current/total" format as the initial title, so
                        // swiping from index 0 to 1 of 4 shows "2/4".
                        setTitle(position + 1 + "/" + imageList.size());

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );

    }


    @Override
    protected int getTitleId() {
        // Gives MyActivity R.id.toolbar as the title view id.
        return R.id.toolbar;
    }


}
