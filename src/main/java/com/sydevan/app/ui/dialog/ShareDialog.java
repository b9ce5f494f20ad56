/*
 * Builds a bottom share dialog that lists four share platforms in a single-row grid and shares a
 * link through the Umeng client. The constructor fills the grid, hides the image preview area of
 * the shared layout, wires the cancel button, and creates the empty share data. Each setter writes
 * into that one ShareData object. When a platform is tapped, onItemClick sends the accumulated
 * data to that platform with the optional listener and then closes the dialog.
 */
package com.sydevan.app.ui.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.app.R;
import com.sydevan.app.common.MyDialogFragment;
import com.sydevan.base.BaseRecyclerViewAdapter;
import com.sydevan.umeng.Platform;
import com.sydevan.umeng.UmengClient;
import com.sydevan.umeng.UmengShare;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:分享链接（标题、描述、图标、链接）
 */
public final class ShareDialog {

    /**
     * 与 ShareImageDialog 同一布局，不显示图片；点击平台分享后关闭
     */
    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements BaseRecyclerViewAdapter.OnItemClickListener {
        /**
         * One ShareData per dialog, filled by the setShare* methods and read only when a platform
         * is tapped, so every setter call made before the tap is included.
         */
        private final UmengShare.ShareData mData;
        private UmengShare.OnShareListener mListener;
        /**
         * Adapter type borrowed from ShareImageDialog so both dialogs render platform cells the
         * same way.
         */
        private final ShareImageDialog.ShareAdapter mAdapter;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_share);
            // List order is grid order: WeChat, Moments, QQ, then QZone, at positions 0 to 3,
            // which onItemClick maps back through the adapter.
            List<ShareImageDialog.ShareBean> platforms = new ArrayList<>();
            platforms.add(new ShareImageDialog.ShareBean(getDrawable(R.mipmap.ic_share_weichat), getString(R.string.share_platform_wechat), Platform.WECHAT));
            platforms.add(new ShareImageDialog.ShareBean(getDrawable(R.mipmap.ic_share_circle), getString(R.string.share_platform_moment), Platform.CIRCLE));
            platforms.add(new ShareImageDialog.ShareBean(getDrawable(R.mipmap.ic_share_qq), getString(R.string.share_platform_qq), Platform.QQ));
            platforms.add(new ShareImageDialog.ShareBean(getDrawable(R.mipmap.ic_share_qzone), getString(R.string.share_platform_qzone), Platform.QZONE));
            // The layout is shared with the image share dialog; hiding its image area leaves only
            // the platform grid and the cancel button.
            findViewById(R.id.rl_image).setVisibility(View.GONE);
            mAdapter = new ShareImageDialog.ShareAdapter(activity);
            mAdapter.setData(platforms);
            mAdapter.setOnItemClickListener(this);
            RecyclerView recyclerView = findViewById(R.id.rv_share_list);
            // The span count equals the number of platforms, so all of them fit in one row. With
            // the four entries above the grid has four columns; adding a fifth platform widens it
            // to five.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, platforms.size()));
            recyclerView.setAdapter(mAdapter);
            // Cancel only closes the dialog; no share call and no listener callback happen on this
            // path.
            findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mData = new UmengShare.ShareData(activity);
        }

        public Builder setShareTitle(String title) {
            mData.setShareTitle(title);
            return this;
        }

        public Builder setShareDescription(String description) {
            mData.setShareDescription(description);
            return this;
        }

        public Builder setShareLogo(String logoUrl) {
            mData.setShareLogo(logoUrl);
            return this;
        }

        public Builder setShareLogo(int logoId) {
            mData.setShareLogo(logoId);
            return this;
        }

        public Builder setShareUrl(String url) {
            mData.setShareUrl(url);
            return this;
        }

        public Builder setListener(UmengShare.OnShareListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The platform comes from the tapped cell. Sharing starts before dismiss, so
            // getActivity is still usable for the share call.
            UmengClient.share(getActivity(), mAdapter.getItem(position).getSharePlatform(), mData, mListener);
            dismiss();
        }
    }
}
