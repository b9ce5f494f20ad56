/*
 * Loads and shows the comment left on one order: the aunt's name, rating and text, the company's
 * name and rating, the service, and up to three photo thumbnails. The order id travels through the
 * arguments bundle set by newInstance(), is copied into orderId by initView() and is sent by
 * getServerData(). The server reply fills the views in onSuccess(), and setImageList() lays out
 * the thumbnails and links them to the full-size photo viewer. A change on either rating bar is
 * turned into status text next to it.
 */
package com.sydevan.app.ui.feature.commentDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.CommentDetailDTO;
import com.sydevan.app.helper.ImageHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.mvp.MvpLazyFragment;
import com.sydevan.app.ui.feature.commentList.CommentContract;
import com.sydevan.app.ui.feature.commentScore.CommentScoreFragment;
import com.sydevan.app.ui.feature.photoview.BigPhotoActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class CommentDetailFragment extends MvpLazyFragment implements CommentContract.View {

    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_company) TextView tvCompany;
    @BindView(R.id.tv_second_name) TextView tvSecondName;
    @BindView(R.id.rating_bar) RatingBar ratingBar;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.rating_bar_company) RatingBar ratingBarCompany;
    @BindView(R.id.tv_content_company) TextView tvContentCompany;
    @BindView(R.id.tv_content_aunt) TextView tvContentAunt;
    @BindView(R.id.iv_one) ImageView ivOne;
    @BindView(R.id.iv_two) ImageView ivTwo;
    @BindView(R.id.iv_three) ImageView ivThree;
    @BindView(R.id.tv_image_count) TextView tvImageCount;
    @BindView(R.id.tv_huifu) TextView tvHuifu;
    @BindView(R.id.ll_huifu) LinearLayout llHuifu;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.fm_image_content) FrameLayout fm_image_content;

    /**
     * Order whose comment is requested; stays 0 if the fragment has no arguments, and is -1 when
     * the activity was started without an id.
     */
    private int orderId;

    /**
     * The id goes through the arguments bundle under the same "intent_order_id" key the activity
     * uses, and initView() reads it back.
     */
    public static CommentDetailFragment newInstance(int orderId) {
        Bundle args = new Bundle();
        args.putInt("intent_order_id", orderId);
        CommentDetailFragment fragment = new CommentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_detail;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            orderId = getArguments().getInt("intent_order_id");
        }
        // The listener ignores fromUser, so it also runs when onSuccess() calls setRating(),
        // turning the loaded score into text in tvContentAunt through
        // CommentScoreFragment.setRatingBarStatusText.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                CommentScoreFragment.setRatingBarStatusText(ratingBar, rating, tvContentAunt);
            }
        });

        // Same as the aunt bar, but the text goes to tvContentCompany.
        ratingBarCompany.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                CommentScoreFragment.setRatingBarStatusText(ratingBar, rating, tvContentCompany);
            }
        });
    }

    @Override
    protected void initData() {
        getServerData();
    }

    /**
     * 获取服务端数据
     */
    private void getServerData() {
        // The request carries the login token and user id from LoginHelper together with the order
        // id; loading is shown in onStart and hidden in onFinish, which runs after both success
        // and error.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("user_id", LoginHelper.getUserId());
        httpParams.put("order_id", orderId);
        Api.post(getActivity(), ApiUrl.COMMENT_INFO, httpParams, new MyCallback<CommentDetailDTO>() {
            @Override
            public void onStart(Request<CommentDetailDTO, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(CommentDetailDTO dto) {
                // A reply without a data block leaves every view as laid out and shows no message.
                CommentDetailDTO.DataBean data = dto.getData();
                if (data != null) {
                    tvName.setText("阿姨姓名：" + data.getAunt().getAunt_name());
                    tvCompany.setText("企业名称：" + data.getCompany().getCompany_name());
                    tvSecondName.setText(data.getServe());
                    // The aunt's score arrives as a string and is parsed, e.g. "4.5" gives four
                    // and a half stars, while the company score is passed to setRating without
                    // parsing.
                    ratingBar.setRating(Float.parseFloat(data.getAunt().getStart()));
                    ratingBarCompany.setRating(data.getCompany().getStart());
                    tvContent.setText(data.getAunt().getComment());
                    // With no photos the whole thumbnail container is hidden, so setImageList() is
                    // only called with at least one entry.
                    if (data.getAunt().getPhoto() == null || data.getAunt().getPhoto().size() == 0) {
                        fm_image_content.setVisibility(View.GONE);
                    }
                    else {
                        fm_image_content.setVisibility(View.VISIBLE);
                        setImageList(data.getAunt().getPhoto());
                    }
                }
            }

            // Errors get only the base MyCallback handling; the views keep their layout state.
            @Override
            public void onError(Response<CommentDetailDTO> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 设置图片列表
     *
     * @param photoList 服务端返回图片列表
     */
    private void setImageList(final List<String> photoList) {
        // Unused slots are made INVISIBLE rather than GONE, so they keep their layout space and
        // the shown thumbnails stay where they are.
        if (photoList.size() == 1) {
            ivOne.setVisibility(View.VISIBLE);
            ivTwo.setVisibility(View.INVISIBLE);
            ivThree.setVisibility(View.INVISIBLE);
            ImageHelper.setViewImageUrl(getActivity(), photoList, 0, ivOne);
        }
        else if (photoList.size() == 2) {
            ivOne.setVisibility(View.VISIBLE);
            ivTwo.setVisibility(View.VISIBLE);
            ivThree.setVisibility(View.INVISIBLE);
            ImageHelper.setViewImageUrl(getActivity(), photoList, 0, ivOne);
            ImageHelper.setViewImageUrl(getActivity(), photoList, 1, ivTwo);
        }
        else {
            ivOne.setVisibility(View.VISIBLE);
            ivTwo.setVisibility(View.VISIBLE);
            ivThree.setVisibility(View.VISIBLE);
            ImageHelper.setViewImageUrl(getActivity(), photoList, 0, ivOne);
            ImageHelper.setViewImageUrl(getActivity(), photoList, 1, ivTwo);
            ImageHelper.setViewImageUrl(getActivity(), photoList, 2, ivThree);
        }

        // The count is turned into a String because setText(int) would treat the number as a
        // resource id. The label shows only above three photos, e.g. five photos give three
        // thumbnails and "5".
        tvImageCount.setText("" + photoList.size());
        if (photoList.size() > 3) {
            tvImageCount.setVisibility(View.VISIBLE);
        }
        else {
            tvImageCount.setVisibility(View.INVISIBLE);
        }

        // Each thumbnail opens BigPhotoActivity with the full list and its own index.
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigPhotoActivity.start(getActivity(), photoList, 0);
            }
        });
        ivTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigPhotoActivity.start(getActivity(), photoList, 1);
            }
        });
        ivThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigPhotoActivity.start(getActivity(), photoList, 2);
            }
        });
        // The count label opens the viewer at the first photo.
        tvImageCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigPhotoActivity.start(getActivity(), photoList, 0);
            }
        });
    }
}
