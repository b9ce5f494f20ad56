/*
 * Shows the courses of one category. start puts the category id into the intent. initView binds an
 * empty adapter to the list, and initData posts that id to the course-list API. On success the
 * returned list replaces the adapter's data, and convert renders each row as a photo, a name and a
 * duration.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.RequestKey;
import com.sydevan.app.dataRespone.http.dto.CourseListDTO;
import com.sydevan.image.ImageLoader;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个课程分类下的课程列表
 */
public final class CourseListActivity extends MyActivity {

    /**
     * Intent extra key shared by start, which writes it, and initData, which reads it.
     */
    private static final String INTENT_TYPE_ID = "intent_type_id";

    private CourseListAdapter mAdapter;

    /**
     * The only entry point shown that sets the category id; launching the activity another way
     * leaves the extra missing.
     */
    public static void start(Context context, int typeId) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra(INTENT_TYPE_ID, typeId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        setTitle("课程列表");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CourseListAdapter(new ArrayList<>());
        // The adapter starts empty and is bound now, so the list is ready before the network reply
        // arrives in initData.
        mAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        HttpParams params = new HttpParams();
        // A missing extra falls back to 0, which is sent to the server as the type id.
        params.put(RequestKey.type_id, getIntent().getIntExtra(INTENT_TYPE_ID, 0));
        Api.post(getActivity(), ApiUrl.COURSE_LIST, params, new MyCallback<CourseListDTO>() {
            @Override
            public void onSuccess(CourseListDTO courseListDTO) {
                // setNewData replaces the whole list; there is no paging, so each successful load
                // shows exactly what the server returned.
                mAdapter.setNewData(courseListDTO.getData());
            }
        });
    }

    /**
     * Static nested adapter, so it keeps no reference to the activity.
     */
    private static final class CourseListAdapter extends BaseQuickAdapter<CourseListDTO.DataBean, BaseViewHolder> {

        CourseListAdapter(List<CourseListDTO.DataBean> data) {
            super(R.layout.item_course_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseListDTO.DataBean item) {
            ImageView photo = helper.getView(R.id.iv_course_photo);
            // The same default course image serves as placeholder while loading and as fallback on
            // error, so a row never shows an empty image slot.
            ImageLoader.with(mContext)
                    .load(item.getPhoto())
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.default_course))
                    .error(mContext.getResources().getDrawable(R.mipmap.default_course))
                    .into(photo);
            helper.setText(R.id.tv_course_name, item.getName());
            // The label is joined with the raw value and no unit, so a duration of 45 shows as
            // "时长:45".
            helper.setText(R.id.tv_course_duration, "时长:" + item.getDuration());
        }
    }
}
