/*
 * Builds a share sheet that previews a bitmap above a one-row grid of share targets. The Builder
 * constructor inflates the layout, fills a ShareAdapter with ShareBean entries (icon, label,
 * platform) and registers itself as the item click listener. Callers then set the bitmap, the
 * preview visibility and a result listener. Tapping an entry wraps the stored bitmap as a UMImage
 * and passes it with that listener to UmengClient.shareImage. Both an entry tap and the cancel
 * text close the dialog.
 */
package com.sydevan.app.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.app.R;
import com.sydevan.app.common.MyDialogFragment;
import com.sydevan.app.common.MyRecyclerViewAdapter;
import com.sydevan.base.BaseRecyclerViewAdapter;
import com.sydevan.umeng.Platform;
import com.sydevan.umeng.UmengClient;
import com.sydevan.umeng.UmengShare;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:分享图片
 */
public final class ShareImageDialog {

    /**
     * Implements the adapter's item click callback itself, so the grid taps and the share action
     * use the bitmap and listener fields held here.
     */
    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements BaseRecyclerViewAdapter.OnItemClickListener {
        /**
         * Passed as is to UmengClient.shareImage, and stays null if setListener is never called.
         */
        private UmengShare.OnShareListener mListener;
        /**
         * Read only when an entry is tapped, so setImage must be called before the user picks a
         * platform.
         */
        private Bitmap sharedBitmap;
        private final ImageView iv_image;
        private final RelativeLayout rl_image;
        private final RecyclerView mRecyclerView;
        private final TextView tv_cancel;
        private final ShareAdapter mAdapter;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_share);
            // The order entries are added here is the left-to-right order they appear in the grid.
            List<ShareBean> list_share = new ArrayList<>();
            list_share.add(new ShareBean(getDrawable(R.mipmap.ic_share_weichat), getString(R.string.share_platform_wechat), Platform.WECHAT));
            list_share.add(new ShareBean(getDrawable(R.mipmap.ic_share_circle), getString(R.string.share_platform_moment), Platform.CIRCLE));
            list_share.add(new ShareBean(getDrawable(R.mipmap.ic_share_qq), getString(R.string.share_platform_qq), Platform.QQ));
            list_share.add(new ShareBean(getDrawable(R.mipmap.ic_share_qzone), getString(R.string.share_platform_qzone), Platform.QZONE));
            iv_image = findViewById(R.id.iv_image);
            rl_image = findViewById(R.id.rl_image);
            mRecyclerView = findViewById(R.id.rv_share_list);
            tv_cancel = findViewById(R.id.tv_cancel);
            mAdapter = new ShareAdapter(activity);
            mAdapter.setData(list_share);
            mAdapter.setOnItemClickListener(this);
            // The span count equals the entry count, so the four entries above sit in one row of
            // four columns.
            mRecyclerView.setLayoutManager(new GridLayoutManager(activity, list_share.size()));
            mRecyclerView.setAdapter(mAdapter);
            // Cancel only dismisses, and the share listener is not notified.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        public Builder setListener(UmengShare.OnShareListener mListener) {
            this.mListener = mListener;
            return this;
        }

        /**
         * Stores the bitmap for sharing and also shows it in the preview, so the preview matches
         * what a tap will share.
         */
        public Builder setImage(Bitmap bitmap) {
            sharedBitmap = bitmap;
            iv_image.setImageBitmap(bitmap);
            return this;
        }

        /**
         * GONE rather than INVISIBLE, so a hidden preview also gives up its space in the layout.
         */
        public Builder setShowImage(boolean isShowImage) {
            if (isShowImage) {
                rl_image.setVisibility(View.VISIBLE);
            } else {
                rl_image.setVisibility(View.GONE);
            }
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // An entry whose platform is null skips the share and only closes the dialog. The four
            // entries built above all carry a platform.
            Platform platform = mAdapter.getItem(position).getSharePlatform();
            if (platform != null) {
                // The same bitmap serves as both the full image and its thumbnail.
                UMImage image = new UMImage(getActivity(), sharedBitmap);
                image.setThumb(new UMImage(getActivity(), sharedBitmap));
                UmengClient.shareImage(getActivity(), platform, image, mListener);
            }
            // Runs after shareImage returns, so the dialog closes whether or not a share was
            // started.
            dismiss();
        }

    }

    /**
     * Binds each ShareBean to an item_share row showing its icon and label.
     */
    public static class ShareAdapter extends MyRecyclerViewAdapter<ShareBean> {

        public ShareAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        final class ViewHolder extends MyRecyclerViewAdapter<ShareBean>.ViewHolder {
            private ImageView mImageView;
            private TextView mTextView;

            private ViewHolder() {
                super(R.layout.item_share);
                mImageView = findViewById(R.id.iv_share_image);
                mTextView = findViewById(R.id.tv_share_text);
            }

            /**
             * Calls ShareBean's private getters directly, which Java allows because both classes
             * are nested in the same outer class.
             */
            @Override
            public void onBindView(int position) {
                ShareBean shareBean = getItem(position);
                mImageView.setImageDrawable(shareBean.getShareIcon());
                mTextView.setText(shareBean.getShareName());
            }

        }
    }


    /**
     * Immutable share target. Its Drawable and label are resolved once, in the Builder
     * constructor.
     */
    public static class ShareBean {

        private final      String   shareName;
        private final      Drawable shareIcon;
        private final Platform sharePlatform;

        public ShareBean(Drawable shareIcon, String shareName, Platform sharePlatform) {
            this.shareIcon = shareIcon;
            this.shareName = shareName;
            this.sharePlatform = sharePlatform;
        }

        private Drawable getShareIcon() {
            return shareIcon;
        }

        private String getShareName() {
            return shareName;
        }

        public Platform getSharePlatform() {
            return sharePlatform;
        }
    }
}
