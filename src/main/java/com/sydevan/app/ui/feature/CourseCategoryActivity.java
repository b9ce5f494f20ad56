/*
 * Shows the course categories available to the logged-in user, fetched with the user's phone
 * number. Tapping a category either opens its course list or, when its permission flag is 0, shows
 * a dialog. The list is not paged: each refresh reloads the full category list and replaces the
 * adapter's data. Both getServerData callers pass true. Errors end both the refresh and load-more
 * states.
 */
package com.sydevan.app.ui.feature;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.CourseCategoryDTO;
import com.sydevan.app.helper.DialogHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.adapter.CategoryListAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class CourseCategoryActivity extends MyActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CategoryListAdapter categoryListAdapter;

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_category;
    }

    @Override
    protected void initView() {
        initRecycler();
    }

    @Override
    protected void initData() {
        setTitle("在线学习");
        getServerData(true);
    }


    private void getServerData(boolean refresh) {

        HttpParams params = new HttpParams();
        // The phone number is read through a chain of login data objects, so login data must be
        // present when this runs.
        params.put("phone", LoginHelper.getLoginData().getData().getPhone());
        Api.post(getActivity(), ApiUrl.COURSE_CATEGORY, params, new MyCallback<CourseCategoryDTO>() {

            @Override
            public void onSuccess(CourseCategoryDTO courseCategoryDTO) {
                // Both callers pass true, so every success ends the refresh and replaces the whole
                // list with the server's categories.
                if (refresh) {
                    refreshLayout.finishRefresh(true);
                    categoryListAdapter.setNewData(courseCategoryDTO.getData());
                }
            }

            @Override
            public void onError(Response<CourseCategoryDTO> response) {
                super.onError(response);
                // refreshLayout is null once the views are unbound, so the error path skips
                // touching it after the screen is gone.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void initRecycler() {
        // Pull-to-refresh reloads the full category list through the same path as the first load.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        categoryListAdapter = new CategoryListAdapter(new ArrayList<>());
        categoryListAdapter.bindToRecyclerView(recyclerView);
        // Set before any data arrives, so an empty response shows this view in place of rows.
        categoryListAdapter.setEmptyView(emptyView);

        categoryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A flag value of 0 means the user may not view the category and gets the
                // no-permission call dialog. Any other value opens CourseListActivity with the
                // category id.
                CourseCategoryDTO.DataBean item = (CourseCategoryDTO.DataBean) adapter.getItem(position);
                if (item.getYes() == 0) {
                    // 没有权限查看课程列表，拨打电话
                    DialogHelper.showCallNoPremission();
                } else {
                    CourseListActivity.start(CourseCategoryActivity.this, item.getId());
                }
            }
        });
    }
}
