/*
 * Shows one aunt's résumé page and, depending on how it was opened, either books her or picks her
 * for an existing order. newInstance packs the launch values into arguments, initView reads them
 * back and sets up both lists, and initData or a pull-to-refresh calls getServerData. Each
 * successful response is parsed into AuntDetailDTO and handed to the set* methods, which fill the
 * header, certification icons, overall review, photos, comments and training list. The loaded aunt
 * is kept in auntBean for the share, photo and send handlers. Tapping send while logged out opens
 * login, and the login-success event resumes the same send.
 */
package com.sydevan.app.ui.feature.auntDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.JsonDeserializer.AuntDetailDTOJsonDeserializer;
import com.sydevan.app.dataRespone.http.MyStringCallback;
import com.sydevan.app.dataRespone.http.dto.AuntDetailDTO;
import com.sydevan.app.event.ChooseAuntEvent;
import com.sydevan.app.event.LoginSuccessToPageEvent;
import com.sydevan.app.helper.Constant;
import com.sydevan.app.helper.DialogHelper;
import com.sydevan.app.helper.EventHelper;
import com.sydevan.app.helper.HaoPingDuHelper;
import com.sydevan.app.helper.ImageHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.activity.CopyActivity;
import com.sydevan.app.ui.adapter.CommentAdapter;
import com.sydevan.app.ui.feature.ChooseAuntActivity;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.app.ui.feature.auntDetail.videoAndPhoto.GridPhotoVideoActivity;
import com.sydevan.app.ui.feature.commentList.CommentActivity;
import com.sydevan.app.ui.feature.photoview.BigPhotoActivity;
import com.sydevan.app.ui.feature.publishingRequirements.PublishingRequirementsActivity;
import com.sydevan.image.ImageLoader;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The generic argument ties the base fragment to CopyActivity as its host activity type.
 */
public final class AuntDetailFragment extends MyLazyFragment<CopyActivity> {


    /**
     * Adapter for the training-experience list; it starts empty in initRecycler and is refilled by
     * setPeiXunJingLi after each load.
     */
    private AuntDetailAdapter auntDetailAdapter;
    /**
     * Adapter for the comment preview list; it owns the "see all" footer and is bound to
     * recyclerViewComment in initRecyclerComment.
     */
    private CommentAdapter mCommentAdapter;
    @BindView(R.id.ll_shimingshangjia)
    LinearLayout llShimingshangjia;
    @BindView(R.id.iv_shenfen)
    ImageView iv_shenfen;
    @BindView(R.id.iv_beijing)
    ImageView iv_beijing;
    @BindView(R.id.iv_jiankang)
    ImageView iv_jiankang;
    @BindView(R.id.iv_jineng)
    ImageView iv_jineng;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.tv_huji)
    TextView tvHuji;
    @BindView(R.id.tv_jingyan)
    TextView tvJingyan;
    @BindView(R.id.tv_no_peixun)
    TextView tvNoPeixun;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;
    @BindView(R.id.tv_pingjia_n)
    TextView tvPingjiaN;
    /**
     * Read from the arguments in initView; used as the request key, in the share link, for the
     * full comment list and in the choose-aunt event.
     */
    private int auntId;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.tv_zonghe_pingjia)
    TextView tvZonghePingjia;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.iv_one_fengcai)
    ImageView ivOne_fengcai;
    @BindView(R.id.iv_two_fengcai)
    ImageView ivTwo_fengcai;
    @BindView(R.id.iv_three_fengcai)
    ImageView ivThree_fengcai;

    @BindView(R.id.tv_no_pingjia)
    TextView tvNoPingjia;
    @BindView(R.id.tv_haopingdu)
    TextView tv_haopingdu;
    @BindView(R.id.tv_no_zhaopian)
    TextView tvNoZhaopian;
    @BindView(R.id.bt_send)
    Button btSend;
    @BindView(R.id.tv_quanweirenzheng)
    TextView tvQuanweirenzheng;
    @BindView(R.id.ll_fengcai)
    LinearLayout llFengcai;
    @BindView(R.id.ll_beijing)
    LinearLayout llBeijing;
    @BindView(R.id.ll_jiankangjineng)
    LinearLayout llJiankangjineng;
    @BindView(R.id.ll_pingjia)
    LinearLayout llPingjia;
    @BindView(R.id.ll_shenfenrenzheng)
    LinearLayout llShenfenrenzheng;
    @BindView(R.id.iv_quanweirenzheng)
    ImageView iv_quanweirenzheng;
    @BindView(R.id.tv_peixunjingli)
    TextView tvPeixunjingli;
    @BindView(R.id.rl_second)
    RelativeLayout rlSecond;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.ll_zhaopian)
    LinearLayout llZhaopian;
    @BindView(R.id.rating_bar_header)
    RatingBar ratingBar_header;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;

    /**
     * Stays null until the first successful load; the share, photo and send handlers read the name
     * and photos from it.
     */
    private AuntDetailDTO.DataBean.AuntBean auntBean;
    /**
     * When false, the send button is hidden, so the send path can't be reached from this page.
     */
    private boolean isShowButton;
    /**
     * Picks between returning the aunt to an order (true) and opening a new booking (false), both
     * for the button label and in sendClick.
     */
    private boolean isSelectAunt;

    /**
     * The next four values are only passed on: three to PublishingRequirementsActivity and orderId
     * to the choose-aunt event.
     */
    private int son_serve_id;
    private int companyId;
    private String filterTime;
    private int orderId;

    /**
     * Placeholder view for the comment adapter; it is inflated once and reused on every reload.
     */
    private View emptyView;
    /**
     * The tag sent to LoginActivity; only a login-success event carrying the same value resumes
     * sendClick.
     */
    private int requestPageCode = LoginActivity.LOGIN_SUCCESS_FINISH_TO_SEND_ORDER;

    /**
     * The argument keys written here must match the ones initView reads; each int that isn't
     * needed should still be passed, because a missing key reads back as 0.
     */
    public static AuntDetailFragment newInstance(int auntId,int sonServeId, String filterTime,int companyId,
                                                 boolean isShowButton,boolean isSelectAunt,int orderId) {
        Bundle args = new Bundle();
        args.putInt("intent_aunt_id", auntId);
        args.putInt("intent_son_serve_id", sonServeId);
        args.putString("intent_filter_time",filterTime);
        args.putInt("intent_company_id", companyId);
        args.putInt("intent_order_id",orderId);

        args.putBoolean("intent_aunt_is_show_button", isShowButton);
        args.putBoolean("intent_is_select_aunt", isSelectAunt);


        AuntDetailFragment fragment = new AuntDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aunt_detail;
    }

    /**
     * With no arguments, every launch field keeps its default (0, null, false) and the button's
     * visibility stays as the layout sets it.
     */
    @Override
    protected void initView() {
        if (getArguments() != null) {
            auntId = getArguments().getInt("intent_aunt_id");
            son_serve_id = getArguments().getInt("intent_son_serve_id");
            companyId = getArguments().getInt("intent_company_id");
            filterTime = getArguments().getString("intent_filter_time");

            isShowButton = getArguments().getBoolean("intent_aunt_is_show_button");
            isSelectAunt = getArguments().getBoolean("intent_is_select_aunt");

            orderId = getArguments().getInt("intent_order_id");

            // For example, isShowButton=true with isSelectAunt=true shows the button labelled
            // "选择阿姨"; isShowButton=false hides it whatever isSelectAunt is.
            if (isShowButton){
                btSend.setVisibility(View.VISIBLE);

                if (isSelectAunt){
                    btSend.setText("选择阿姨");
                }else{
                    btSend.setText("立即预约");
                }
            }else
                btSend.setVisibility(View.GONE);

        }
        // Both adapters must exist before any response arrives, because the success callback
        // writes straight into them.
        initRecycler();
        initRecyclerComment();
        setRefreshListener();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Relies on auntBean set by a successful load; a tap before data arrives does nothing.
        if (auntBean == null) return;
        DialogHelper.showSharedAuntDialog(getActivity(), auntBean.getName() + getResources().getString(R.string.shared_text),
                "向您推荐一个严选考核的优秀阿姨，专业服务更放心，还不快来！",
                ApiUrl.SHARED_AUNT_URL + auntId,
                "http://oss.media.example/" + auntBean.getPhoto());
    }

    /**
     * A pull reloads the same request without the full loading view; the spinner is stopped by
     * finishRefresh in either callback.
     */
    private void setRefreshListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData();
            }
        });

    }

    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        finish();
    }

    /**
     * First load: the full-page loading state is shown here and cleared by showComplete in the
     * success or error callback.
     */
    @Override
    protected void initData() {
        showLoading();
        getServerData();
    }

    /**
     * Posts the login token, user id and aunt id to the résumé endpoint. The callback fills every
     * section from one response, so a refresh redraws the whole page.
     */
    private void getServerData() {

        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("aunt_id", auntId);

        Api.post(getActivity(), ApiUrl.AUNT_RESUME, params, new MyStringCallback() {
            @Override
            public void onSuccess(String s) {

                // Loading and refresh indicators are cleared before parsing, so they go away even
                // if the body yields no data.
                showComplete();
                refreshLayout.finishRefresh();
                // The custom deserializer is registered for AuntDetailDTO, so parsing that type
                // goes through it and not through Gson's default field mapping.
                final Gson gson = new GsonBuilder()
                        .registerTypeAdapter(AuntDetailDTO.class, new AuntDetailDTOJsonDeserializer())
                        .create();
                final AuntDetailDTO dto = gson.fromJson(s, AuntDetailDTO.class);
                // A null DTO or a null data block leaves every view as it was, including data from
                // an earlier load.
                if (dto != null && dto.getData() != null) {
                    final AuntDetailDTO.DataBean data = dto.getData();
                    // auntBean is stored before the views are filled, so the click handlers see
                    // the aunt from this same response.
                    auntBean = data.getAunt();

                    setTitle(data.getAunt().getName() + "的简历");

                    setHeaderData(data.getAunt());

                    setRenZheng(data.getAunt());

                    setZongHePingjia(data);

                    setImageList(data);

                    setCommentList(data);

                    setPeiXunJingLi(dto);

                    // The certification badge is shown only once a response with data has been
                    // rendered.
                    iv_quanweirenzheng.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The loading view and the pull-to-refresh spinner are cleared on error.
                showComplete();
                if (refreshLayout != null) refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * A null experience list changes nothing; an empty one shows the "no training" text in place
     * of the list; otherwise the list replaces the adapter's previous data.
     */
    private void setPeiXunJingLi(AuntDetailDTO dto) {

        if (dto.getData().getExperience() != null) {
            if (dto.getData().getExperience().size() == 0) {
                tvNoPeixun.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                tvNoPeixun.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                auntDetailAdapter.setNewData(dto.getData().getExperience());
            }
        }

    }

    /**
     * A null comment list leaves this section as it was; an empty one hides the satisfaction
     * score, count and list and shows the "no comments" text.
     */
    private void setCommentList(AuntDetailDTO.DataBean data) {
        if (data.getComment() != null) {
            if (data.getComment().size() == 0) {
                tv_haopingdu.setVisibility(View.GONE);
                tv_comment_count.setVisibility(View.GONE);
                recyclerViewComment.setVisibility(View.GONE);
                tvNoComment.setVisibility(View.VISIBLE);
            } else {
                tv_haopingdu.setVisibility(View.VISIBLE);
                tv_comment_count.setVisibility(View.VISIBLE);
                recyclerViewComment.setVisibility(View.VISIBLE);
                tvNoComment.setVisibility(View.GONE);

                // The total comes from the aunt's comment_count, not from the size of the returned
                // list, so a server value of 12 shows "共12条" even if fewer previews arrive.
                tv_comment_count.setText("共" + data.getAunt().getComment_count() + "条");
                tv_haopingdu.setText("满意度 " + HaoPingDuHelper.getHaoPingDuStr(data.getAunt().getGood()));

                if (data.getComment().size() == 0) {
                    //没有评论
                    mCommentAdapter.setNewData(null);
                    mCommentAdapter.setEmptyView(emptyView);
                } else {
                    //有评论 直接显示
                    mCommentAdapter.setNewData(data.getComment());
                }

            }

        }

    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either value shows the "no review" text
     * and hides the review view.
     */
    private void setZongHePingjia(AuntDetailDTO.DataBean data) {
        if (TextUtils.isEmpty(data.getAunt().getEstimate())) {
            //没有综合评价
            tvNoPingjia.setVisibility(View.VISIBLE);
            tvZonghePingjia.setVisibility(View.GONE);
        } else {
            tvNoPingjia.setVisibility(View.GONE);
            tvZonghePingjia.setVisibility(View.VISIBLE);
            tvZonghePingjia.setText(data.getAunt().getEstimate());
        }
    }

    /**
     * Shows the aunt's photos; a null photo list hides the counter.
     */
    private void setImageList(AuntDetailDTO.DataBean data) {
        // The counter visibility here follows the photo count, then is overridden below when the
        // photo list is present.
        if (data.getAunt().getShow_photo() == null || data.getAunt().getShow_photo().size() == 1) {
            tvImageCount.setVisibility(View.INVISIBLE);
        } else {
            tvImageCount.setVisibility(View.VISIBLE);
        }

        // For a non-null list the counter reads "共N张". Zero photos hide the thumbnail row and
        // counter and show the empty text. Otherwise up to three thumbnails are filled in list
        // order. For example, five photos give "共5张" and show indexes 0, 1 and 2, and the rest are
        // reached through the counter.
        if (data.getAunt().getShow_photo() != null) {
            tvImageCount.setText("共" + data.getAunt().getShow_photo().size() + "张");

            if (data.getAunt().getShow_photo().size() == 0) {
                tvNoZhaopian.setVisibility(View.VISIBLE);
                tvImageCount.setVisibility(View.GONE);
                llZhaopian.setVisibility(View.GONE);
            } else {
                tvNoZhaopian.setVisibility(View.GONE);
                tvImageCount.setVisibility(View.VISIBLE);
                llZhaopian.setVisibility(View.VISIBLE);
                // Unused thumbnail slots are INVISIBLE rather than GONE, so the ones shown keep
                // their positions in the row.
                if (data.getAunt().getShow_photo().size() == 1) {
                    ivOne_fengcai.setVisibility(View.VISIBLE);
                    ivTwo_fengcai.setVisibility(View.INVISIBLE);
                    ivThree_fengcai.setVisibility(View.INVISIBLE);

                    ImageHelper.setViewImageUrl(getActivity(), data.getAunt().getShow_photo(), 0, ivOne_fengcai);
                } else if (data.getAunt().getShow_photo().size() == 2) {
                    ivOne_fengcai.setVisibility(View.VISIBLE);
                    ivTwo_fengcai.setVisibility(View.VISIBLE);
                    ivThree_fengcai.setVisibility(View.INVISIBLE);
                    ImageHelper.setViewImageUrl(getActivity(), data.getAunt().getShow_photo(), 0, ivOne_fengcai);
                    ImageHelper.setViewImageUrl(getActivity(), data.getAunt().getShow_photo(), 1, ivTwo_fengcai);

                } else {
                    ivOne_fengcai.setVisibility(View.VISIBLE);
                    ivTwo_fengcai.setVisibility(View.VISIBLE);
                    ivThree_fengcai.setVisibility(View.VISIBLE);
                    ImageHelper.setViewImageUrl(getActivity(), data.getAunt().getShow_photo(), 0, ivOne_fengcai);
                    ImageHelper.setViewImageUrl(getActivity(), data.getAunt().getShow_photo(), 1, ivTwo_fengcai);
                    ImageHelper.setViewImageUrl(getActivity(), data.getAunt().getShow_photo(), 2, ivThree_fengcai);
                }
            }

        }
    }

    /**
     * Each of the four flags counts as passed only when it equals 1; any other value shows the
     * matching "_n" icon.
     */
    private void setRenZheng(AuntDetailDTO.DataBean.AuntBean aunt) {

        if (aunt.getCheck_id_card() == 1) {
            iv_shenfen.setImageResource(R.mipmap.ic_shenfenrenzheng_resume);
        } else {
            iv_shenfen.setImageResource(R.mipmap.ic_shenfenrenzheng_resume_n);
        }

        if (aunt.getCheck_background() == 1) {
            iv_beijing.setImageResource(R.mipmap.ic_beijinghege_resume);
        } else {
            iv_beijing.setImageResource(R.mipmap.ic_beijinghege_resume_n);
        }

        if (aunt.getHealth() == 1) {
            iv_jiankang.setImageResource(R.mipmap.ic_jiankangrenzheng_resume);
        } else {
            iv_jiankang.setImageResource(R.mipmap.ic_jiankangrenzheng_resume_n);
        }

        if (aunt.getSkill() == 1) {
            iv_jineng.setImageResource(R.mipmap.ic_jinengrenzheng_resume);
        } else {
            iv_jineng.setImageResource(R.mipmap.ic_jinengrenzheng_resume_n);
        }

    }

    /**
     * The photo path is appended to a fixed host prefix. The same default drawable is used while
     * loading and on failure, so a missing photo looks like a placeholder.
     */
    private void setHeaderData(AuntDetailDTO.DataBean.AuntBean auntBean) {
        //上部分
        ImageLoader.with(getActivity())
                .load("http://oss.media.example/" + auntBean.getPhoto())
                .placeholder(getResources().getDrawable(R.mipmap.ic_default_aunt_detail))
                .error(getResources().getDrawable(R.mipmap.ic_default_aunt_detail))
                .into(ivPhoto);
        tvTitle.setText(auntBean.getName());

        // Only the three credit constants change the label; any other value leaves the label's
        // text and background as the layout or an earlier load left them.
        if (auntBean.getCredit() == Constant.HAI_LUO_XIN_YONG_YOU) {
            tvQuanweirenzheng.setText("海螺信用·优");
            tvQuanweirenzheng.setBackgroundResource(R.drawable.shape_hailuoxinyong_you);
        } else if (auntBean.getCredit() == Constant.HAI_LUO_XIN_YONG_LIANG) {
            //良
            tvQuanweirenzheng.setText("海螺信用·良");
            tvQuanweirenzheng.setBackgroundResource(R.drawable.shape_hailuoxinyong_liang);

        } else if (auntBean.getCredit() == Constant.HAI_LUO_XIN_YONG_CHA) {
            //差
            tvQuanweirenzheng.setText("海螺信用·差");
            tvQuanweirenzheng.setBackgroundResource(R.drawable.shape_hailuoxinyong_cha);
        }

        // Education, experience and household registration each fall back to "未知" when null or
        // empty; experience gets the year suffix, so "5" shows as "经验:5年".
        if (TextUtils.isEmpty(auntBean.getEducation())) {
            //学历
            tvXueli.setText("学历:未知");
        } else {
            tvXueli.setText("学历:" + auntBean.getEducation());
        }

        if (TextUtils.isEmpty(auntBean.getWorking_years())) {
            //经验
            tvJingyan.setText("经验:未知");
        } else {
            tvJingyan.setText("经验:" + auntBean.getWorking_years() + "年");
        }

        if (TextUtils.isEmpty(auntBean.getAddress())) {
            //户籍
            tvHuji.setText("户籍:未知");
        } else {
            tvHuji.setText("户籍:" + auntBean.getAddress());
        }

        // The rating string must parse as a float; an empty or missing one shows no stars and a
        // non-numeric value throws NumberFormatException.
        ratingBar_header.setRating(TextUtils.isEmpty(auntBean.getStart()) ? 0 : Float.parseFloat(auntBean.getStart()));
    }

    /**
     * The adapter starts with an empty list so the RecyclerView has an adapter before the first
     * response.
     */
    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        auntDetailAdapter = new AuntDetailAdapter(new ArrayList<>());
        recyclerView.setAdapter(auntDetailAdapter);
    }

    /**
     * Inflating against the list's parent with attach set to false gives the views that parent's
     * layout params without adding them to it; the adapter places them itself.
     */
    private void initRecyclerComment() {

        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerViewComment.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewComment.setLayoutManager(linearLayoutManager);

        mCommentAdapter = new CommentAdapter(R.layout.item_comment_company_detail, new ArrayList<>());
        // The footer is added before bindToRecyclerView, so it is present from the first layout.
        View footerView = getFotterView();
        mCommentAdapter.addFooterView(footerView);
        mCommentAdapter.bindToRecyclerView(recyclerViewComment);

    }

    /**
     * Builds the "see all" footer; its tap opens the full comment list for this aunt.
     */
    private View getFotterView() {
        View view = getLayoutInflater().inflate(R.layout.fotter_aunt_detail_comment, (ViewGroup) recyclerViewComment.getParent(), false);

        View tvQuanbu = view.findViewById(R.id.tv_quanbu);
        tvQuanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page type passed with the aunt id selects which kind of comment list opens.
                CommentActivity.start(getActivity(), CommentActivity.PAGE_TYPE_AUNT, auntId);
                // The string is an analytics event name; renaming it splits the recorded click
                // counts.
                EventHelper.getInstance().addEventClick("AuntDetailCommentClick");
            }
        });

        return view;
    }


    /**
     * ButterKnife routes these five view ids here. Each thumbnail opens the full-screen viewer at
     * its own index in show_photo (0, 1 or 2), matching the order setImageList filled them in.
     */
    @OnClick({R.id.tv_image_count, R.id.iv_one_fengcai, R.id.iv_three_fengcai, R.id.iv_two_fengcai, R.id.bt_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_image_count:
                GridPhotoVideoActivity.start(getActivity(), auntBean.getName(), (ArrayList<String>) auntBean.getShow_photo());

                EventHelper.getInstance().addEventClick("AuntDetailElegantClick");
                break;
            case R.id.iv_one_fengcai:
                BigPhotoActivity.start(getActivity(), auntBean.getShow_photo(), 0);
                break;
            case R.id.iv_three_fengcai:
                BigPhotoActivity.start(getActivity(), auntBean.getShow_photo(), 2);
                break;
            case R.id.iv_two_fengcai:
                BigPhotoActivity.start(getActivity(), auntBean.getShow_photo(), 1);
                break;

            // A logged-out user is sent to login with requestPageCode, and the login-success
            // subscriber below calls sendClick afterwards, so one tap completes across the login.
            case R.id.bt_send:
                if (LoginHelper.isLogin()) {
                   sendClick();
                } else {
                    LoginActivity.start(getActivity(),requestPageCode);
                }
                break;
        }
    }

    /**
     * In select mode the aunt is posted back with the order id on the event bus, then the
     * ChooseAuntActivity list and this page are both closed. Otherwise a booking form opens,
     * prefilled with the aunt and the service, time and company values received at launch.
     */
    private void sendClick() {

        if (isSelectAunt){

            // The third constructor argument is fixed at -1 on this path.
            EventBus.getDefault().post(new ChooseAuntEvent(auntId,orderId,-1));
            ActivityUtils.finishActivity(ChooseAuntActivity.class);
            finish();

        }else{
            EventHelper.getInstance().addEventClick("AuntDetailIssueClick");

            PublishingRequirementsActivity.start(getActivity(),
                    auntId,
                    auntBean.getName(),
                    son_serve_id,
                    filterTime,
                    companyId);
        }
    }

    /**
     * Negates the base class default, so this page gets the opposite status-bar setting from
     * fragments that don't override it.
     */
    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    /**
     * Runs when the event bus delivers a login-success event; events whose type doesn't match
     * requestPageCode are ignored, so a login started from another page doesn't trigger a send
     * here.
     */
    @Subscribe
    public void LoginSuccessToPageEventEvent(LoginSuccessToPageEvent event) {
        if (event.getType() == requestPageCode) {
            //登录成功后继续发送操作
            sendClick();
        }
    }

}
