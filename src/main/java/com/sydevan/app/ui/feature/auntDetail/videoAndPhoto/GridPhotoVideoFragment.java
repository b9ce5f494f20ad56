/*
 * Grid screen for an aunt's photos. `newInstance` stores the path list in the fragment arguments.
 * `initView` reads the list back and builds a four-column grid with an initially empty adapter.
 * `initData` then either fills the adapter with the list or shows an empty view. Tapping a cell
 * opens BigPhotoActivity with the whole list and the tapped index. `initData` relies on
 * `photoList` and the adapter that `initView` prepares.
 */
package com.sydevan.app.ui.feature.auntDetail.videoAndPhoto;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.ui.activity.CopyActivity;
import com.sydevan.app.ui.feature.photoview.BigPhotoActivity;

import java.util.ArrayList;

/**
 * 阿姨视频图片界面
 */
public final class GridPhotoVideoFragment extends MyLazyFragment<CopyActivity> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Inflated against the RecyclerView's parent for correct layout params but not attached. The
     * adapter attaches it when `setEmptyView` is called.
     */
    private View emptyView;

    private GridPhotoVideoAdapter mGridPhotoVideoAdapter;
    /**
     * Read from the arguments in `initView`, and also the adapter's backing list once `initData`
     * passes it in.
     */
    private ArrayList<String> photoList;

    /**
     * Arguments are kept by the framework and restored with the fragment, unlike constructor
     * parameters.
     */
    public static GridPhotoVideoFragment newInstance(ArrayList<String> photoList) {
        Bundle args = new Bundle();
        args.putStringArrayList(INTENT_AUNT_PHOTO_LIST,photoList);
        GridPhotoVideoFragment fragment = new GridPhotoVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grid_video_photo;
    }

    @Override
    protected void initView() {
        if (getArguments() != null){
            photoList = getArguments().getStringArrayList(INTENT_AUNT_PHOTO_LIST);
        }
        initRecycler();
    }

    private void initRecycler(){
        // Passing `false` avoids adding the empty view to the parent directly, since the adapter
        // hosts it instead.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(),false);
        // A no-op listener makes the empty view consume taps without any action.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        /** 网格布局 **/
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);
        recyclerView.setLayoutManager(gridLayoutManager);

        mGridPhotoVideoAdapter = new GridPhotoVideoAdapter(new ArrayList<String>());
        // Attaching through the adapter sets it on `recyclerView` and gives it the RecyclerView it
        // needs to show the empty view.
        mGridPhotoVideoAdapter.bindToRecyclerView(recyclerView);

        /** 图片点击事件,大图查看 **/
        mGridPhotoVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position matches an index in `photoList` because the adapter's data is that
                // same list. With three photos, tapping the third cell passes index 2.
                BigPhotoActivity.start(getActivity(), photoList, position);
            }
        });
    }

    @Override
    protected void initData() {
        // For an empty list, the data is cleared and the prepared empty view is shown instead of a
        // blank grid.
        if (photoList.size() == 0){
            mGridPhotoVideoAdapter.setNewData(null);
            mGridPhotoVideoAdapter.setEmptyView(emptyView);
        }else {
            mGridPhotoVideoAdapter.setNewData(photoList);
        }
    }

    /**
     * Same string value as the activity's key, but declared separately here.
     */
    private static final String INTENT_AUNT_PHOTO_LIST = "intent_aunt_photo_list";
    /**
     * The framework needs a public no-argument constructor to recreate the fragment. The list
     * always arrives through the arguments.
     */
    public GridPhotoVideoFragment(){
    }

}
