/*
 * Binds the tiles of a photo upload list. An ImageBean with item type 0 is the add slot, with a
 * fixed image and a hidden delete button. Type 1 loads a local file into the thumbnail and shows
 * the delete button. Photo taps are reported for every item and delete taps only for type 1, both
 * through the adapter's child click listener.
 */
package com.sydevan.app.ui.feature.commentScore;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.image.ImageLoader;

import java.io.File;
import java.util.List;

public class CommentScoreAdapter extends BaseQuickAdapter<ImageBean,BaseViewHolder> {

    public CommentScoreAdapter(List<ImageBean> data) {
        super(R.layout.item_comment_upload_photo, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean bean) {
        ImageView iv_delete =helper.getView(R.id.iv_delete);
        ImageView iv_photo =helper.getView(R.id.iv_photo);

        helper.addOnClickListener(R.id.iv_photo);
        if(bean.getItemType()==0){
            // INVISIBLE rather than GONE, so the tile keeps the delete button's space.
            iv_delete.setVisibility(View.INVISIBLE);
            iv_photo.setImageResource(R.mipmap.ic_zuiduo_shangchuan);
        }else if(bean.getItemType()==1){
            iv_delete.setVisibility(View.VISIBLE);
            // getImageUrl is read as a local file path, not a web address; the default image shows
            // while loading and on failure.
            ImageLoader.with(mContext).load(new File(bean.getImageUrl())).placeholder(mContext.getResources().getDrawable(R.mipmap.default_img))
                    .error(mContext.getResources().getDrawable(R.mipmap.default_img)).into(iv_photo);
            helper.addOnClickListener(R.id.iv_delete);
        }

    }


}
