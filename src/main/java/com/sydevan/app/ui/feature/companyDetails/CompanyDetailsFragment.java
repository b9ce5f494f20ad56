/*
 * Shows one company's detail screen. initView reads the company id from the arguments and sets up
 * the banner, the tabs, the service grid and the comment list. initData then shows loading and
 * posts COMPANY_INFO. getServerData, which pull-to-refresh also calls, parses the reply and hands
 * the result to the header, certification icons, address and phone, discount strip, banner and
 * both lists. Tapping the discount strip opens a bottom sheet over the stored discount list, where
 * a checkbox tap posts GET_COUPON. Tapping the phone number asks for confirmation before dialing.
 * Banner autoplay follows onStart and onStop.
 */
package com.sydevan.app.ui.feature.companyDetails;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.JsonDeserializer.CompanyDetailDTOJsonDeserializer;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.MyStringCallback;
import com.sydevan.app.dataRespone.http.dto.CompanyDetailDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.entity.TabEntity;
import com.sydevan.app.helper.DialogHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.helper.TextHelper;
import com.sydevan.app.ui.activity.CopyActivity;
import com.sydevan.app.ui.adapter.CommentAdapter;
import com.sydevan.app.ui.dialog.MessageDialog;
import com.sydevan.app.ui.feature.commentList.CommentActivity;
import com.sydevan.app.ui.feature.filter.FilterActivity;
import com.sydevan.app.ui.feature.photoview.BigPhotoActivity;
import com.sydevan.base.BaseDialog;
import com.sydevan.image.ImageLoader;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public final class CompanyDetailsFragment extends MyLazyFragment<CopyActivity> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_youhuiquan)
    LinearLayout ll_youhuiquan;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.ll_rating)
    LinearLayout llRating;
    @BindView(R.id.tv_yishou)
    TextView tvYishou;
    @BindView(R.id.tv_manyidu)
    TextView tvManyidu;
    @BindView(R.id.tv_pingluntiaoshu)
    TextView tvPingluntiaoshu;
    @BindView(R.id.iv_shimingshangjia)
    ImageView ivShimingshangjia;
    @BindView(R.id.ll_shimingshangjia)
    LinearLayout llShimingshangjia;
    @BindView(R.id.iv_shenhetongguo)
    ImageView ivShenhetongguo;
    @BindView(R.id.ll_shenhetongguo)
    LinearLayout llShenhetongguo;
    @BindView(R.id.tv_quanweirenzheng)
    TextView tvQuanweirenzheng;
    @BindView(R.id.iv_zizhirenzheng)
    ImageView ivZizhirenzheng;
    @BindView(R.id.ll_zizhirenzheng)
    LinearLayout llZizhirenzheng;
    @BindView(R.id.iv_shenfenrenzheng)
    ImageView ivShenfenrenzheng;
    @BindView(R.id.ll_shenfenrenzheng)
    LinearLayout llShenfenrenzheng;
    @BindView(R.id.iv_yingyezhizhao)
    ImageView ivYingyezhizhao;
    @BindView(R.id.ll_yingyezhizhao)
    LinearLayout llYingyezhizhao;
    @BindView(R.id.tv_one_youhuiquan)
    TextView tvOneYouhuiquan;
    @BindView(R.id.tv_two_youhuiquan)
    TextView tvTwoYouhuiquan;
    @BindView(R.id.tv_three_youhuiquan)
    TextView tvThreeYouhuiquan;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_number)
    TextView tvCompanyNumber;
    @BindView(R.id.recycler_view_service)
    RecyclerView recyclerViewService;
    @BindView(R.id.recycler_view_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    private View emptyViewComment;
    /**
     * Stays "" until a load succeeds, so sharing before then passes an empty name.
     */
    private String companyName = "";
    private int companyId;
    private List<String> imageList;
    private CompanyDetailsAdapter companyDetailsAdapter;
    private View emptyViewService;
    private CommentAdapter mCommentAdapter;

    /**
     * Replaced by each successful load in setCouponList and read by the bottom sheet; it can
     * become null if the reply has no discount list.
     */
    private List<CompanyDetailDTO.DataBean.DiscountBean> currentCoupontList = new ArrayList<>();

    /**
     * The id goes under "intent_company_id", the key initView reads back; a fragment created
     * without this factory keeps companyId at 0.
     */
    public static CompanyDetailsFragment newInstance(int companyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_company_id", companyId);
        CompanyDetailsFragment fragment = new CompanyDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_details;
    }

    @Override
    protected void initView() {
        // Without arguments companyId stays 0, and the request and share link are built with 0.
        if (getArguments() != null) {
            companyId = getArguments().getInt("intent_company_id");
        }
        // The views must be set up before initData's request, because onSuccess writes straight
        // into the banner and both adapters.
        initBanner();
        initTabLayout();
        initRecyclerService();
        initRecyclerComment();

    }

    @Override
    protected void initData() {
        // Only the first load shows the loading state; pull-to-refresh calls getServerData
        // directly, and both reply paths call showComplete.
        showLoading();
        getServerData();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The share URL is the fixed prefix plus the numeric id, so id 42 yields
        // SHARED_COMPANY_URL followed by "42".
        DialogHelper.showSharedCompanyDialog(getActivity(), companyName, "向您推荐一个严选考核的优秀企业，更有超多优惠在等您，还不快来！", ApiUrl.SHARED_COMPANY_URL + companyId);
    }

    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        Api.post(getActivity(), ApiUrl.COMPANY_INFO, params, new MyStringCallback() {
            @Override
            public void onSuccess(String response) {
                // The views are unbound when the screen is gone before the reply arrives.
                if (refreshLayout == null) return;
                showComplete();
                refreshLayout.finishRefresh();

                // The Gson instance is built per reply with CompanyDetailDTOJsonDeserializer
                // registered, so the top-level type is parsed by that deserializer and not by
                // reflection.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(CompanyDetailDTO.class, new CompanyDetailDTOJsonDeserializer())
                        .create();
                CompanyDetailDTO companyDetailDTO = gson.fromJson(response, CompanyDetailDTO.class);
                CompanyDetailDTO.DataBean data = companyDetailDTO.getData();

                // setHeaderData also stores companyName, which the share action in onRightClick
                // reads later.
                setHeaderData(data);
                setRenZheng(data);
                setAddressAndNumber(data);
                setCouponList(data);
                if (data.getCompany_photo() != null) {
                    //当商家信息里面photo的长度大于1的时候才会轮播
                    banner.setAutoPlayAble(data.getCompany_photo().size() > 1);
                    imageList = data.getCompany_photo();
                    banner.setData(imageList, null);
                }
                // A null serve list leaves the grid as it was after the last load; an empty list
                // clears it and shows the empty view.
                if (data.getServe() != null) {
                    if (data.getServe().size() == 0) {
                        // Passing null to setNewData clears the items, so the empty view can
                        // appear in place of stale entries from an earlier refresh.
                        companyDetailsAdapter.setNewData(null);
                        companyDetailsAdapter.setEmptyView(emptyViewService);

                    } else {
                        companyDetailsAdapter.setNewData(data.getServe());

                    }
                }
                // Comments follow the same rule as services: null keeps the old content, empty
                // clears it and shows emptyViewComment.
                if (data.getComment() != null) {
                    if (data.getComment().size() == 0) {
                        mCommentAdapter.setNewData(null);
                        mCommentAdapter.setEmptyView(emptyViewComment);
                    } else {
                        mCommentAdapter.setNewData(data.getComment());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The same guard as in onSuccess applies, since an error can also arrive after the
                // views are unbound.
                if (refreshLayout != null) {
                    showComplete();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }


    /**
     * 显示优惠券信息
     *
     * @param data
     */
    private void setCouponList(CompanyDetailDTO.DataBean data) {
        // When getDiscount() is null, nothing below runs, so the strip and its three texts keep
        // whatever the previous load left.
        currentCoupontList = data.getDiscount();
        if (currentCoupontList != null) {
            //如果有优惠就显示，没有就隐藏
            if (currentCoupontList.size() != 0) {
                // GONE removes the whole strip from the layout, so an empty discount list leaves
                // no gap.
                ll_youhuiquan.setVisibility(View.VISIBLE);
            } else {
                ll_youhuiquan.setVisibility(View.GONE);
            }
            // At most three entries are written into the strip; with five discounts only indexes 0
            // to 2 appear here, and the rest are shown only in the bottom sheet.
            if (data.getDiscount().size() == 0) {
                // INVISIBLE keeps the text slots' space in the layout, unlike the GONE used for
                // the container.
                tvOneYouhuiquan.setVisibility(View.INVISIBLE);
                tvTwoYouhuiquan.setVisibility(View.INVISIBLE);
                tvThreeYouhuiquan.setVisibility(View.INVISIBLE);
            } else if (data.getDiscount().size() == 1) {
                // Each label is the service name, a space, the amount and the yuan suffix, e.g.
                // name "保洁" with money 20 gives "保洁 20元".
                tvOneYouhuiquan.setText(data.getDiscount().get(0).getServe_name() + " " + data.getDiscount().get(0).getMoney() + "元");
                tvOneYouhuiquan.setVisibility(View.VISIBLE);
                tvTwoYouhuiquan.setVisibility(View.INVISIBLE);
                tvThreeYouhuiquan.setVisibility(View.INVISIBLE);

            } else if (data.getDiscount().size() == 2) {
                tvOneYouhuiquan.setText(data.getDiscount().get(0).getServe_name() + " " + data.getDiscount().get(0).getMoney() + "元");
                tvTwoYouhuiquan.setText(data.getDiscount().get(1).getServe_name() + " " + data.getDiscount().get(1).getMoney() + "元");
                tvOneYouhuiquan.setVisibility(View.VISIBLE);
                tvTwoYouhuiquan.setVisibility(View.VISIBLE);
                tvThreeYouhuiquan.setVisibility(View.INVISIBLE);
            } else {

                tvOneYouhuiquan.setText(data.getDiscount().get(0).getServe_name() + " " + data.getDiscount().get(0).getMoney() + "元");
                tvTwoYouhuiquan.setText(data.getDiscount().get(1).getServe_name() + " " + data.getDiscount().get(1).getMoney() + "元");
                tvThreeYouhuiquan.setText(data.getDiscount().get(2).getServe_name() + " " + data.getDiscount().get(2).getMoney() + "元");
                tvOneYouhuiquan.setVisibility(View.VISIBLE);
                tvTwoYouhuiquan.setVisibility(View.VISIBLE);
                tvThreeYouhuiquan.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setRenZheng(CompanyDetailDTO.DataBean data) {

        // Only the value 1 selects the first icon set; 0 or any other value falls through to the
        // "_w" set.
        if (data.getIs_check() == 1) {
            //1为已认证
            ivShimingshangjia.setImageResource(R.mipmap.ic_shimingshangjia);
            ivShenhetongguo.setImageResource(R.mipmap.ic_shenhetongguo);
            ivZizhirenzheng.setImageResource(R.mipmap.ic_zizhirenzheng);
            ivShenfenrenzheng.setImageResource(R.mipmap.ic_shenfenrenzheng);
            ivYingyezhizhao.setImageResource(R.mipmap.ic_yingyezhizhao);

        } else {//未认证
            ivShimingshangjia.setImageResource(R.mipmap.ic_shimingrenzheng_w);
            ivShenhetongguo.setImageResource(R.mipmap.ic_shenhetongguo_w);
            ivZizhirenzheng.setImageResource(R.mipmap.ic_zizhirenzheng_w);
            ivShenfenrenzheng.setImageResource(R.mipmap.ic_shenfenrenzheng_w);
            ivYingyezhizhao.setImageResource(R.mipmap.ic_yingyezhizhao_w);
        }
    }

    private void setAddressAndNumber(CompanyDetailDTO.DataBean data) {


        // Both texts come straight from the reply; the phone tap handler later reads
        // tvCompanyNumber's text, not the DTO.
        tvCompanyAddress.setText(data.getAddress());
        tvCompanyNumber.setText(data.getTel());

    }

    private void setHeaderData(CompanyDetailDTO.DataBean data) {
        // The image path from the reply is appended to a fixed host prefix, and the default
        // company drawable covers both loading and failure.
        ImageLoader.with(getContext())
                .load("http://oss.images.example/" + data.getCompany_img())
                .placeholder(getResources().getDrawable(R.mipmap.default_company))
                .error(getResources().getDrawable(R.mipmap.default_company))
                .into(ivPhoto);
        companyName = data.getCompany_name();
        tvTitle.setText(data.getCompany_name());
        // The rating bar shows the company score, while the three texts below are formatted by
        // TextHelper.
        ratingBar.setRating(data.getComment_by_company());
        tvYishou.setText(TextHelper.getYiShouString(data.getOrder_count()));
        tvManyidu.setText(TextHelper.getManYiDuString(data.getSatisfaction()));
        tvPingluntiaoshu.setText(TextHelper.getCommentString(data.getComment_count()));

    }

    private void initBanner() {
        //点击进入大图的监听
        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                // A tap can arrive before any load has filled imageList, or after a load without
                // photos.
                if (imageList == null || imageList.size() == 0) {
                    return;
                }

                // The viewer gets the whole photo list plus the tapped index, so it can open on
                // that photo.
                BigPhotoActivity.start(getActivity(), imageList, position);
            }
        });
        //设置banner里面的图片加载到ImageView的逻辑
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, final String model, int position) {

                // Items can be filled after the fragment has left its activity, and Glide.with
                // needs a live activity.
                if (getActivity() == null) {
                    return;
                }
                // The final copy lets the anonymous Glide target below set the drawable on this
                // item's view.
                final ImageView finalImageView = itemView;
                Glide.with(getActivity())
                        .asBitmap()
                        .load("http://oss.images.example/" + model)
                        .dontAnimate()
                        .placeholder(R.mipmap.default_banner_company)
                        .centerCrop()
                        .error(R.mipmap.default_banner_company)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(finalImageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // The bitmap arrives asynchronously, so the activity is checked
                                // again before its resources are used.
                                if (getActivity() == null) {
                                    return;
                                }
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                // The radius is one density-independent pixel in physical pixels,
                                // e.g. a display density of 3.0 gives a 3 px corner.
                                circularBitmapDrawable.setCornerRadius(Resources.getSystem().getDisplayMetrics().density * 1.0F);
                                circularBitmapDrawable.setAntiAlias(true);
                                finalImageView.setImageDrawable(circularBitmapDrawable);
                            }
                        });

            }
        });
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        // Tab 0 is the service grid and tab 1 the comment list, matching setRecyclerVisibility,
        // which treats any non-zero position as comments.
        entities.add(new TabEntity("服务项目"));
        entities.add(new TabEntity("评价"));

        tabLayout.setTabData(entities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setRecyclerVisibility(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The lists' visibility is applied by onResume from getCurrentTab, so it does not depend
        // on this call firing the listener.
        tabLayout.setCurrentTab(0);
    }

    /**
     * Exactly one of the two lists is visible at a time; the other is GONE, so it takes no space.
     */
    private void setRecyclerVisibility(int position) {

        if (position == 0) {
            recyclerViewService.setVisibility(View.VISIBLE);
            recyclerViewComment.setVisibility(View.GONE);
        } else {
            recyclerViewService.setVisibility(View.GONE);
            recyclerViewComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the list that matches the selected tab whenever the fragment resumes, including
        // the first time it is shown.
        setRecyclerVisibility(tabLayout.getCurrentTab());
    }

    private void initRecyclerService() {
        // The refresh listener is set here because refreshing means rerunning getServerData, which
        // fills this grid.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData();
            }
        });

        // Inflating with the parent but attach=false gives the empty view matching layout params
        // without adding it; the adapter attaches it when setEmptyView is called.
        emptyViewService = getLayoutInflater().inflate(R.layout.empty_view_wrap_white, (ViewGroup) recyclerViewService.getParent(), false);
        // Services are laid out in two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerViewService.setLayoutManager(layoutManager);
        companyDetailsAdapter = new CompanyDetailsAdapter(new ArrayList<>());
        companyDetailsAdapter.bindToRecyclerView(recyclerViewService);
        companyDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is the ServeBean at the tapped position; its name and serve_id go to
                // FilterActivity together with this screen's companyId.
                CompanyDetailDTO.DataBean.ServeBean item = (CompanyDetailDTO.DataBean.ServeBean) adapter.getItem(position);
                FilterActivity.start(getActivity(), item.getName(),item.getServe_id(),companyId);
            }
        });
    }

    private void initRecyclerComment() {
        emptyViewComment = getLayoutInflater().inflate(R.layout.empty_view_wrap_white, (ViewGroup) recyclerViewComment.getParent(), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewComment.setLayoutManager(layoutManager);

        // The adapter starts with an empty list; onSuccess fills it later with setNewData.
        mCommentAdapter = new CommentAdapter(R.layout.item_comment_company_detail, new ArrayList<>());
        View fotterView = getFotterView();
        // The footer is added once here, so it stays under whatever comments later loads supply.
        mCommentAdapter.addFooterView(fotterView);
        mCommentAdapter.bindToRecyclerView(recyclerViewComment);
    }

    private View getFotterView() {
        View fotterView = getLayoutInflater().inflate(R.layout.layout_button_chakanpingjia_fotter,
                (ViewGroup) recyclerViewComment.getParent(), false);
        View button = fotterView.findViewById(R.id.bt_send);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳转到评价页面
                CommentActivity.start(getActivity(), CommentActivity.PAGE_TYPE_COMPANY, companyId);
            }
        });
        return fotterView;
    }

    /**
     * Butter Knife routes clicks on both bound views to this method, and the switch tells them
     * apart by view id.
     */
    @OnClick({R.id.ll_youhuiquan, R.id.tv_company_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_youhuiquan:
                initBottomSheetDialog();
                break;
            case R.id.tv_company_number:
                //判断商家号码是不是空
                if (TextUtils.isEmpty(tvCompanyNumber.getText().toString())) {
                    return;
                }

                new MessageDialog.Builder(getActivity())
                        .setTitle("")
                        .setMessage("拨打:" + tvCompanyNumber.getText().toString())
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                //拨号逻辑
                                PhoneUtils.dial(tvCompanyNumber.getText().toString());
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            default:
        }
    }

    private void initBottomSheetDialog() {
        // A new sheet and adapter are built on each tap, so they always show the current value of
        // currentCoupontList.
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View contentView = View.inflate(getActivity(), R.layout.dialog_bottom_sheet_detail, null);
        dialog.setContentView(contentView);

        // dialog.findViewById only finds these views because setContentView has already run.
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The sheet adapter gets the same list object that setCouponList stored, so it shows the
        // coupons from the latest successful load; before any load it is the empty list set at the
        // field.
        final CompanyBottomSheetAdapter companyBottomSheetAdapter = new CompanyBottomSheetAdapter(currentCoupontList);
        recyclerView.setAdapter(companyBottomSheetAdapter);
        companyBottomSheetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CheckBox checkBox = (CheckBox) view;

                // The checkbox is disabled and relabelled before the request is sent, so further
                // taps on it do nothing while the claim is in progress.
                checkBox.setEnabled(false);
                checkBox.setText("已领取");

                // The tapped row's DiscountBean provides the discount_id sent by postCoupont.
                CompanyDetailDTO.DataBean.DiscountBean discountBean = (CompanyDetailDTO.DataBean.DiscountBean) adapter.getItem(position);
                postCoupont(discountBean);


            }
        });

        //点击X关闭Dialog
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() closes the sheet the same way as a tap outside it or the back key.
                dialog.cancel();
            }
        });

        dialog.show();

    }

    private void postCoupont(CompanyDetailDTO.DataBean.DiscountBean discountBean) {
        //领取优惠的逻辑
        HttpParams params = new HttpParams();
        // Token and user id come from LoginHelper at the moment of the tap; this method does not
        // check them.
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("discount_id", discountBean.getDiscount_id());
        Api.post(getActivity(), ApiUrl.GET_COUPON, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // onStart shows loading and onFinish hides it, and OkGo calls onFinish after both
                // success and error, so the loading state always ends.
                showComplete();
            }

            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }


            @Override
            public void onSuccess(ObjectDTO dto) {
                // Any success reply shows the server's message as a short toast; this callback
                // checks nothing else.
                ToastUtils.showShort(dto.getMessage());
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started; onStop stops it again, so the banner
        // never advances while it is off screen.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

}
