/*
 * Screen that shows an aunt's life photos. `start` packs the aunt's name and the photo path list
 * into an Intent. `initView` titles the screen with the name followed by "的生活". `initData` hands
 * the list to a GridPhotoVideoFragment placed in `frame_content`.
 */
package com.sydevan.app.ui.feature.auntDetail.videoAndPhoto;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

import java.util.ArrayList;

/**
 * 阿姨的生活照
 */
public final class GridPhotoVideoActivity extends MyActivity {

    /**
     * Extra keys shared by `start` and the read-back in `initView` and `initData`.
     */
    public static final String INTENT_AUNT_PHOTO_LIST = "intent_aunt_photo_list";
    public static final String INTENT_AUNT_NAME = "intent_aunt_name";

    public static void start(Context context, String auntName, ArrayList<String> photoList) {
        // A null list launches nothing, so any launch through this method carries a non-null photo
        // list.
        if (photoList == null) return;
        Intent starter = new Intent(context, GridPhotoVideoActivity.class);
        starter.putExtra(INTENT_AUNT_NAME, auntName);
        starter.putStringArrayListExtra(INTENT_AUNT_PHOTO_LIST, photoList);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // If the name extra is absent, `getStringExtra` returns null and string concatenation
            // shows it as "null".
            setTitle(getIntent().getStringExtra(INTENT_AUNT_NAME) + "的生活");
        }
    }

    @Override
    protected void initData() {
        ArrayList<String> photoList = getIntent().getStringArrayListExtra(INTENT_AUNT_PHOTO_LIST);
        GridPhotoVideoFragment fragment = GridPhotoVideoFragment.newInstance(photoList);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // `replace` rather than `add`, so `frame_content` holds exactly one fragment.
        transaction.replace(R.id.frame_content, fragment);
        transaction.commit();
    }
}
