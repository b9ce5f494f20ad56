/*
 * Binds company comment entries to list rows: avatar, name, date, star rating, text, service name,
 * and up to three photo thumbnails. convert fills the text fields and hands the photo area to
 * setImageList. That method chooses how many thumbnails to show from the photo list size and wires
 * each one to open a full-screen viewer at its index. The count label shows the total number of
 * photos but is visible only when there are more than three.
 */
package com.sydevan.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.CompanyDetailDTO;
import com.sydevan.app.helper.ImageHelper;
import com.sydevan.app.ui.feature.photoview.BigPhotoActivity;
import com.sydevan.image.ImageLoader;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CompanyDetailDTO.DataBean.CommentBean, BaseViewHolder> {

    public CommentAdapter(int layoutResId, List<CompanyDetailDTO.DataBean.CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailDTO.DataBean.CommentBean item) {
        ImageView ivPhoto = helper.getView(R.id.iv_comment_photo);
        // Only the icon path is stored on the item, so a fixed host prefix is prepended. The
        // default photo covers both loading and failure.
        ImageLoader.with(mContext)
                .load("http://oss.app-assets.example/" + item.getIcon())
                .placeholder(mContext.getResources().getDrawable(R.mipmap.default_photo))
                .error(mContext.getResources().getDrawable(R.mipmap.default_photo))
                .into(ivPhoto);
        setImageList(helper, item);
        // Null and empty nicknames both fall back to the fixed label 未知.
        if(TextUtils.isEmpty(item.getNick_name())){
            helper.setText(R.id.tv_comment_name, "未知");
        }else {
            helper.setText(R.id.tv_comment_name, item.getNick_name());
        }
        // create_time is taken to be in seconds and is turned into milliseconds by appending three
        // zeros as text, so 12 becomes 12000. A value that is not numeric makes Long.parseLong
        // throw.
        helper.setText(R.id.tv_comment_time, TimeUtils.millis2String(Long.parseLong(item.getCreate_time()+"000"), "yyyy-MM-dd"));
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        // The rating arrives as a string. A value such as "4.5" fills four and a half stars, and
        // anything that is not a number throws NumberFormatException.
        ratingBar.setRating(Float.parseFloat(item.getStart()));
        helper.setText(R.id.tv_content, item.getComment());
        helper.setText(R.id.tv_image_count, (item.getPhoto() == null ? 0 : item.getPhoto().size())+"");
        helper.setText(R.id.tv_second_name, item.getServe_name());

        // The three thumbnails cover up to three photos, so the count label appears only when more
        // exist. With five photos it reads 5 and is visible, and with three it is hidden.
        if(item.getPhoto() != null && item.getPhoto().size() > 3){
            helper.setVisible(R.id.tv_image_count, true);
        }else {
            helper.setVisible(R.id.tv_image_count, false);
        }


    }
    /**
     * When the photo list is null, nothing in the image area is changed, and no click listeners
     * are set.
     */
    private void setImageList(final BaseViewHolder helper, final CompanyDetailDTO.DataBean.CommentBean item) {
        final ImageView ivOne = helper.getView(R.id.iv_one);
        final ImageView ivTwo = helper.getView(R.id.iv_two);
        final ImageView ivThree = helper.getView(R.id.iv_three);
        FrameLayout fmContent = helper.getView(R.id.fm_image_content);

        if(item.getPhoto() != null){

            // An empty list hides the whole image frame.
            if (item.getPhoto().size() == 0) {
                fmContent.setVisibility(View.GONE);
            } else if (item.getPhoto().size() == 1) {

                // A single entry that is empty or the text "0" is treated as having no photo.
                if( TextUtils.isEmpty(item.getPhoto().get(0)) || item.getPhoto().get(0).equals("0")){
                    fmContent.setVisibility(View.GONE);
                }else {
                    fmContent.setVisibility(View.VISIBLE);
                    ivOne.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the unused slots' space, so the first
                    // thumbnail stays the same size and position.
                    ivTwo.setVisibility(View.INVISIBLE);
                    ivThree.setVisibility(View.INVISIBLE);

                    ImageHelper.setViewImageUrl(mContext, item.getPhoto(), 0, ivOne);

                }



            } else if (item.getPhoto().size() == 2) {
                fmContent.setVisibility(View.VISIBLE);
                ivOne.setVisibility(View.VISIBLE);
                ivTwo.setVisibility(View.VISIBLE);
                ivThree.setVisibility(View.INVISIBLE);

                ImageHelper.setViewImageUrl(mContext, item.getPhoto(), 0, ivOne);
                ImageHelper.setViewImageUrl(mContext, item.getPhoto(), 1, ivTwo);

            } else {
                fmContent.setVisibility(View.VISIBLE);
                ivOne.setVisibility(View.VISIBLE);
                ivTwo.setVisibility(View.VISIBLE);
                ivThree.setVisibility(View.VISIBLE);

                ImageHelper.setViewImageUrl(mContext, item.getPhoto(), 0, ivOne);
                ImageHelper.setViewImageUrl(mContext, item.getPhoto(), 0, ivOne);

                ImageHelper.setViewImageUrl(mContext, item.getPhoto(), 1, ivTwo);
                ImageHelper.setViewImageUrl(mContext, item.getPhoto(), 1, ivTwo);

                ImageHelper.setViewImageUrl(mContext, item.getPhoto(), 2, ivThree);
                ImageHelper.setViewImageUrl(mContext, item.getPhoto(), 2, ivThree);

            }

            // Each thumbnail opens the viewer with the whole list at its own index, so the user
            // can swipe to the rest from there.
            ivOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigPhotoActivity.start(mContext, item.getPhoto(), 0);
                }
            });

            ivTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigPhotoActivity.start(mContext, item.getPhoto(), 1);
                }
            });
            ivThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigPhotoActivity.start(mContext, item.getPhoto(), 2);
                }
            });

            // Tapping the count label opens the viewer at the first photo.
            helper.getView(R.id.tv_image_count).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigPhotoActivity.start(mContext, item.getPhoto(), 0);
                }
            });
        }

    }
}
