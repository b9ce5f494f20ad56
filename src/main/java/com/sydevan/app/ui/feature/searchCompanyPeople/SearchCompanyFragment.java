/*
 * Search screen with a service tab and a company tab, a search field, a grid of past company
 * searches and a result list. A search starts from the enter key, the search button, a history
 * tap, or a tab change while the field holds text. Each trigger goes through searchKeyForServer,
 * which posts the text, the tab's searchTag and the user's city. On success the result list
 * replaces the history and the text is added to history. An empty result shows a message chosen by
 * tab, and clearing the field brings the history back.
 */
package com.sydevan.app.ui.feature.searchCompanyPeople;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.HomeDTO;
import com.sydevan.app.dataRespone.http.dto.HomeSearchDTO;
import com.sydevan.app.entity.TabEntity;
import com.sydevan.app.helper.DialogHelper;
import com.sydevan.app.helper.HistorySearchHelper;
import com.sydevan.app.helper.LocationDataHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.activity.CopyActivity;
import com.sydevan.app.ui.adapter.CompanyAdapter;
import com.sydevan.app.ui.dialog.MessageDialog;
import com.sydevan.app.ui.feature.companyDetails.CompanyDetailsActivity;
import com.sydevan.app.ui.feature.searchCompanyPeople.helper.EditTextFilterHelper;
import com.sydevan.base.BaseDialog;
import com.sydevan.widget.view.ClearEditText;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 通过公司名字搜索公司 fragment
 */
public final class SearchCompanyFragment extends MyLazyFragment<CopyActivity> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.recycler_view_result)
    RecyclerView recyclerViewResult;
    @BindView(R.id.recycler_view_history)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;


    // 通过这个字段判断搜索类型，1=服务，2=企业
    private int searchTag = 1;

    private SearchHistoryAdapter mHistoryAdapter;
    private CompanyAdapter mResultAdapter;
    /**
     * Inflated once in initResult and reused for every empty result; tv_no_data_text is its
     * message line.
     */
    private View emptyView;
    private TextView tv_no_data_text;

    public static SearchCompanyFragment newInstance() {
        return new SearchCompanyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_company;
    }

    @Override
    protected void initView() {
        // initResult must have run before the text watcher or a search callback uses
        // mResultAdapter; both fire only on user input, after this whole sequence has finished.
        initTabLayout();
        initToolbar();
        initHistory();
        initResult();

        EditTextFilterHelper.setInputFilter(etSearch);
        etSearch.setHint("搜索服务/企业");
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("搜服务"));
        tabEntities.add(new TabEntity("搜企业"));
        tabLayout.setTabData(tabEntities);
        // Tab 0 is the service tab, matching searchTag's starting value of 1.
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 gives tag 1 (services), position 1 gives tag 2 (companies).
                searchTag = position + 1;
                // Re-runs the current query in the new tab only when there is text, so switching
                // tabs on an empty field shows no prompt.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    searchKeyForServer();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resyncs searchTag with the selected tab on each resume.
        searchTag = tabLayout.getCurrentTab() + 1;
    }

    @Override
    protected void initData() {

    }

    private void initToolbar() {
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty field changes the view; edits that leave text never search by
                // themselves, so a search needs one of the explicit triggers.
                if (s.length() == 0) {
                    //当EditText中输入的内容改变  且长度为0的时候   展示历史  隐藏搜索结果
                    showResultRecyclerView(false);
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Testing ACTION_DOWN keeps the press and release of one enter key from
                    // searching twice.
                    searchKeyForServer();
                }
                // Returning false leaves the key event unconsumed, so the field's own handling of
                // it still runs.
                return false;
            }
        });
    }

    private void initResult() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //禁止嵌套滚动
        recyclerViewResult.setNestedScrollingEnabled(false);
        recyclerViewResult.setLayoutManager(linearLayoutManager);
        mResultAdapter = new CompanyAdapter(new ArrayList<>());
        // bindToRecyclerView sets this adapter on the result list and links the two.
        mResultAdapter.bindToRecyclerView(recyclerViewResult);
        //初始化默认空数据的view
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_search_company, (ViewGroup) recyclerViewResult.getParent(), false);
        // The empty view is inflated against the list's parent for layout params but not attached;
        // setEmptyView attaches it when a search returns nothing.
        tv_no_data_text = emptyView.findViewById(R.id.tv_no_data_text);
        // The listener does nothing, but it keeps taps on the empty view from reaching views
        // beneath it.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //结果的item点击事件
        mResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes CompanyAdapter items are GoodsCompanyBean objects, whose
                // company id opens the details screen.
                HomeDTO.DataBean.GoodsCompanyBean bean = (HomeDTO.DataBean.GoodsCompanyBean) adapter.getItem(position);
                CompanyDetailsActivity.start(getContext(), bean.getCompany_id());
            }
        });
    }

    private void initHistory() {
        List<String> list = HistorySearchHelper.getHistorySearchListCompany();
        // Two columns of past search strings.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerViewHistory.setLayoutManager(manager);
        mHistoryAdapter = new SearchHistoryAdapter(list);
        recyclerViewHistory.setAdapter(mHistoryAdapter);

        //每一个item的点击事件
        mHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                //把点击的item加入历史记录  然后调用 搜索service
                HistorySearchHelper.addHistorySearchItemCompany(item);
                // setText fires afterTextChanged, which does nothing here since the text is
                // non-empty, and searchKeyForServer then reads the field.
                etSearch.setText(item);
                searchKeyForServer();
            }
        });
    }

    //控制结果RecyclerView的显示
    private void showResultRecyclerView(boolean toShow) {
        if (toShow) {
            //展示结果RecyclerView的时候  先给他的setNewData null
            mResultAdapter.setNewData(null);
            recyclerViewResult.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);
        } else {
            // Both branches clear the results, so hiding drops the old list and showing starts
            // empty until the response data is set.
            mResultAdapter.setNewData(null);
            recyclerViewResult.setVisibility(View.GONE);
            llHistory.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                searchKeyForServer();
                break;
            case R.id.iv_delete:
                deleteHistory();
                break;
        }
    }

    private void deleteHistory() {
        // Nothing to clear, so no confirmation dialog.
        if (mHistoryAdapter.getData().size() == 0) {
            return;
        }
        DialogHelper.showClearHiatoryDialog(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                HistorySearchHelper.clearHistoryCompanySearch();
                // Reloading from HistorySearchHelper keeps the grid matching the stored history
                // rather than clearing the adapter directly.
                mHistoryAdapter.setNewData(HistorySearchHelper.getHistorySearchListCompany());
            }

            @Override
            public void onCancel(BaseDialog dialog) {
            }
        });
    }

    private void searchKeyForServer() {
        // Every search trigger passes this check; an empty field only shows a prompt and sends
        // nothing.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            ToastUtils.showShort("请先输入内容");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("key", etSearch.getText().toString());
        // searchTag is read when the request is built, so a tab change after sending does not
        // alter this request's tag but does alter the empty message chosen in onSuccess.
        params.put("tag", searchTag);
        params.put("city_id", LocationDataHelper.getCityBean().getCode());
        Api.post(getActivity(), ApiUrl.SEARCH, params, new MyCallback<HomeSearchDTO>() {
            @Override
            public void onSuccess(HomeSearchDTO data) {
                //成功，显示结果的RecyclerView
                showResultRecyclerView(true);
                //展示数据的时候，添加历史记录，然后设置数据
                HistorySearchHelper.addHistorySearchItemCompany(etSearch.getText().toString());
                // The history grid is refreshed even though it stays hidden while results show.
                mHistoryAdapter.setNewData(HistorySearchHelper.getHistorySearchListCompany());
                // An empty list reads searchTag at response time: tag 1 shows the no-services
                // message, any other value the no-companies one.
                if (data.getData().size() == 0) {
                    //没有返回数据
                    if (searchTag == 1) {
                        tv_no_data_text.setText("没有找到相关服务");
                    } else {
                        tv_no_data_text.setText("没有找到相关企业");
                    }
                    mResultAdapter.setNewData(null);
                    // The same emptyView instance is set on every empty result.
                    mResultAdapter.setEmptyView(emptyView);
                } else {
                    // A non-empty list replaces the data that showResultRecyclerView cleared.
                    mResultAdapter.setNewData(data.getData());
                }

            }
        });
    }

}
