/*
 * Shows a paged comment list for one aunt or one company, filtered by a good, middle or bad rating
 * tab. initView reads the id and page type from the arguments, wires the toolbar, builds the list
 * and hooks the rating radio group; initData then makes the first request. Every fetch goes
 * through getServerData, which shares the page and commentStatus fields. It posts them to one of
 * two URLs, chosen by pageType, and on success updates the three tab counts and either replaces or
 * appends list data. initRecycler must run before any response arrives, since the callback uses
 * mCommentAdapter and emptyView.
 */
package com.sydevan.app.ui.feature.commentList;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.CommentDTO;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.mvp.MvpLazyFragment;
import com.sydevan.app.ui.adapter.CommentAdapter;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class CommentFragment extends MvpLazyFragment implements CommentContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    @BindView(R.id.toolbar)
    TitleBar toolbar;
    @BindView(R.id.rb_haoping)
    RadioButton rbHaoping;
    @BindView(R.id.rb_zhongping)
    RadioButton rbZhongping;
    @BindView(R.id.rb_chaping)
    RadioButton rbChaping;


    /**
     * Holds an aunt id or a company id, depending on pageType; it is sent as aunt_id or
     * company_id.
     */
    private int companyIdOrAuntId;
    /**
     * 1-based page index sent as the "page" parameter. It is shared by refresh, load-more and tab
     * changes.
     */
    private int page;


    /**
     * Inflated once in initRecycler and handed to the adapter whenever the list ends up empty.
     */
    private View emptyView;
    private CommentAdapter mCommentAdapter;
    private static final int COMMENT_GOOD = 1;      //好评
    private static final int COMMENT_MID = 2;       //中评
    private static final int COMMENT_BAD = 3;       //差评

    /**
     * Sent as the "status" parameter and changed only by the radio group, so refresh and load-more
     * keep the current tab.
     */
    private int commentStatus = COMMENT_GOOD;      //评论类型 1 好评 2 中评  3 差评
    /**
     * Only 0 selects the aunt request path; every other value goes to the company path.
     */
    private int pageType;

    /**
     * These argument keys must match the ones read in initView.
     */
    public static CommentFragment newInstance(int page_type,int companyIdOrAuntId) {
        Bundle args = new Bundle();
        args.putInt("intent_company_id_or_aunt_id",companyIdOrAuntId);
        args.putInt("page_type",page_type);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    protected void initView() {
        // Without arguments, both fields keep their default 0, which makes this an aunt page with
        // id 0.
        if (getArguments() != null) {
            companyIdOrAuntId = getArguments().getInt("intent_company_id_or_aunt_id");
            pageType = getArguments().getInt("page_type");

        }
        toolbar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        toolbar.setTitle("用户评论");
        toolbar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must run before initData, because the first response writes into mCommentAdapter.
        initRecycler();
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id not listed here leaves commentStatus as it was but still reloads.
                switch (i) {
                    case R.id.rb_haoping:
                        commentStatus = COMMENT_GOOD;
                        break;

                    case R.id.rb_zhongping:
                        commentStatus = COMMENT_MID;
                        break;

                    case R.id.rb_chaping:
                        commentStatus = COMMENT_BAD;
                        break;
                }
                // A tab change always restarts at page 1, replacing the list rather than appending
                // to it.
                showLoading();
                getServerData(true);
            }
        });

    }

    @Override
    protected void initData() {
        getServerData(true);
    }


    /**
     * Refresh resets page to 1; load-more increments before sending, so the first load-more after
     * a refresh asks for page 2. A failed load-more puts page back.
     */
    private void getServerData(final boolean isRefresh) {

        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("page", page);
        params.put("status", commentStatus);
        String url="";
        // For example, pageType 1 or -1 posts company_id with type "2" to MORE_COMMENT.
        if(pageType==CommentActivity.PAGE_TYPE_AUNT){
            params.put("aunt_id", companyIdOrAuntId);
            url = ApiUrl.MORE_COMMENT_BY_AUNT;
        }else{
            params.put("company_id", companyIdOrAuntId);
            params.put("type", "2");
            url = ApiUrl.MORE_COMMENT;
        }
        Api.post(getActivity(), url, params, new MyCallback<CommentDTO>() {

            @Override
            public void onSuccess(CommentDTO dto) {
                // The bindings null refreshLayout when the view is torn down, so a late response
                // is dropped before it touches any view.
                if (refreshLayout == null) return;
                showComplete();
                // The three counts are rewritten on every success, including load-more pages.
                rbHaoping.setText("好评" + dto.getData().getCount().getGood_count());
                rbZhongping.setText("中评" + dto.getData().getCount().getGeneral());
                rbChaping.setText("差评" + dto.getData().getCount().getBad());
                if (isRefresh) {
                    refreshLayout.finishRefresh(true);
                    mCommentAdapter.setNewData(dto.getData().getList());
                } else {
                    // An empty load-more page leaves page advanced, so if page 3 comes back empty,
                    // the next load-more asks for page 4.
                    if (dto.getData().getList().size() == 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        mCommentAdapter.addData(dto.getData().getList());
                        refreshLayout.finishLoadMore();
                    }
                }

                // This runs after either branch, so a refresh that returns nothing also shows the
                // empty view.
                if (mCommentAdapter.getData().size() == 0) {
                    mCommentAdapter.setNewData(null);
                    mCommentAdapter.setEmptyView(emptyView);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<CommentDTO> response) {
                super.onError(response);
                if (!isRefresh) page--;
                if (refreshLayout != null) {
                    showComplete();
                    // Both finish calls are made because the callback does not track whether a
                    // refresh or a load-more is in progress.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

        });
    }

    private void initRecycler() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        // Load-more fires on its own when the list is scrolled to its end, which routes to
        // getServerData(false).
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getServerData(false);
            }
        });

        //无数据展示
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        // The listener body is empty, so tapping the empty view does not start a reload.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mCommentAdapter = new CommentAdapter(R.layout.item_comment, new ArrayList<>());
        // Attaching the adapter to recyclerView here gives setEmptyView a list to show the empty
        // view in.
        mCommentAdapter.bindToRecyclerView(recyclerView);


    }


    @Override
    public boolean isStatusBarEnabled() {
        // Inverts whatever the base fragment returns for the status bar.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected int getTitleId() {
        // Tells the base fragment to use the coordinator view as its title area.
        return R.id.coordinator;
    }


}
