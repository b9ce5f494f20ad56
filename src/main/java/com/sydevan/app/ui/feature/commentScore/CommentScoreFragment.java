/*
 * Lets the user rate one order and leave a comment with up to four photos. getServerData fetches
 * the order's details (names, photos, suggested tags) using the orderId that initView reads from
 * the arguments. Two rating bars, a text box with a live character counter, tag shortcuts that
 * append text, and a photo grid collect the input. The grid ends in an add placeholder, which goes
 * through a camera permission request and then the image picker. Sending runs upLoadFile, then
 * ZipImage, then upLoadImageList, then postServerData; with no photos it jumps straight to
 * postServerData. A successful post closes this screen, opens the success screen and broadcasts an
 * event.
 */
package com.sydevan.app.ui.feature.commentScore;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.CommentScoreDetailDTO;
import com.sydevan.app.dataRespone.http.dto.FileUploadDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.event.CommentScoreSuccessEvent;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.helper.PhotoSelectHelper;
import com.sydevan.app.mvp.MvpLazyFragment;
import com.sydevan.app.ui.feature.commentList.CommentContract;
import com.sydevan.app.ui.feature.commentSuccess.CommentSuccessActivity;
import com.sydevan.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * hasPermission and noPermission are the OnPermission callbacks for the camera request made in
 * requestPermission.
 */
public class CommentScoreFragment extends MvpLazyFragment implements CommentContract.View, OnPermission {

    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_content_aunt)
    TextView tvContentAunt;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_photo_company)
    ImageView ivPhotoCompany;
    @BindView(R.id.tv_name_company)
    TextView tvNameCompany;
    @BindView(R.id.tv_service_name_company)
    TextView tvServiceNameCompany;
    @BindView(R.id.rating_bar_company)
    RatingBar ratingBarCompany;
    @BindView(R.id.tv_content_company)
    TextView tvContentCompany;
    @BindView(R.id.bt_send)
    Button btSend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tag_flow)
    TagFlowLayout mFlowLayout;

    /**
     * Grid items are of two kinds: type 0 is the add placeholder with an empty path, and type 1 is
     * a chosen photo holding a local file path. upLoadFile later reads the type 1 paths from this
     * adapter.
     */
    private CommentScoreAdapter mAdapter;

    /**
     * The order id is stored under "intent_order_id", and initView reads it back with that same
     * key, so the two must stay in step.
     */
    public static CommentScoreFragment newInstance(int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_order_id", orderId);
        CommentScoreFragment commentScoreFragment = new CommentScoreFragment();
        commentScoreFragment.setArguments(bundle);
        return commentScoreFragment;
    }

    /**
     * Only bt_send is handled here, and it starts the compress, upload and post chain.
     */
    @OnClick({R.id.bt_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send:
                upLoadFile();
                break;
        }
    }

    /**
     * Index of the placeholder the user tapped; it is set before the permission request, and
     * onActivityResult replaces the item at this index with the picked photo.
     */
    private int currentPosition = 0;
    /**
     * Holds the last picker result; only its first item is used.
     */
    private ArrayList<ImageItem> images = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_score;
    }

    @Override
    protected void initView() {
        // Without arguments, orderId stays 0 and that value is what gets sent to the server.
        if (getArguments() != null) {
            orderId = getArguments().getInt("intent_order_id");
        }

        initRecyclerView();
        initEtCommentCount();

        // Both bars share setRatingBarStatusText, each with its own label view.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                setRatingBarStatusText(ratingBar, rating, tvContentAunt);
            }
        });

        ratingBarCompany.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                setRatingBarStatusText(ratingBar, rating, tvContentCompany);
            }
        });
    }

    /**
     * Forces a rating of 0 up to 1, so neither bar is left at zero stars. The label is then chosen
     * from the bar's current rating, truncated to an int. For example, 3.5 becomes 3 and gets the
     * third of five fixed labels. A value outside 1 to 5 leaves the text unchanged.
     */
    public static void setRatingBarStatusText(RatingBar ratingBar, float rating, TextView tv) {
        if (rating == 0.0f) {
            ratingBar.setRating(1.0f);
        }
        switch ((int) ratingBar.getRating()) {
            case 1:
                tv.setText("很差");
                break;
            case 2:
                tv.setText("差评");
                break;
            case 3:
                tv.setText("一般");
                break;
            case 4:
                tv.setText("好评");
                break;
            case 5:
                tv.setText("非常好");
                break;
        }
    }

    /**
     * Keeps tvCount in the form "length/1000". Typing "hello" shows "5/1000", and an empty box
     * shows "0/1000". Text appended by tag clicks updates the counter too, because it also passes
     * through this watcher.
     */
    private void initEtCommentCount() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    tvCount.setText(editable.toString().length() + "/1000");
                } else {
                    tvCount.setText("0/1000");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Runs the detail fetch whose callback fills the labels, images and tags.
        getServerData();
    }

    /**
     * 初始化标签
     */
    private void initTagFlow(final List<String> tagData) {

        TagAdapter tagAdapter = new TagAdapter<String>(tagData) {
            @Override
            public View getView(FlowLayout parent, int position, String tagData) {
                // Inflates with mFlowLayout as the parent but without attaching; the flow layout
                // adds the returned view itself.
                TextView view = (TextView) getLayoutInflater().inflate(
                        R.layout.item_textview, mFlowLayout, false);
                view.setText(tagData);
                return view;
            }
        };

        mFlowLayout.setAdapter(tagAdapter);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The separator is added only when the box already has text. An empty box plus tag
                // "A" gives "A"; then "B" gives "A、B". Returning true marks the click as handled.
                if (etComment.getText().toString().length() == 0) {
                    etComment.append(tagData.get(position));
                } else {
                    etComment.append("、" + tagData.get(position));
                }

                return true;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
    }

    private void initRecyclerView() {
        // The grid starts with a single add placeholder, in four columns.
        List<ImageBean> imageBeanList = new ArrayList<>();
        imageBeanList.add(new ImageBean(0, ""));

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);
        mAdapter = new CommentScoreAdapter(imageBeanList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageBean imageBean = (ImageBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_photo:
                        // Only the placeholder opens the picker; tapping an existing photo does
                        // nothing.
                        if (imageBean.getItemType() == 0) {
                            currentPosition = position;
                            requestPermission();
                        }
                        break;
                    case R.id.iv_delete:
                        // Removing an item can drop the list below four with no placeholder left,
                        // so upDataPhotoList restores one.
                        mAdapter.remove(position);
                        upDataPhotoList();
                        break;
                }
            }
        });
    }

    /**
     * 更新照片列表
     */
    private void upDataPhotoList() {
        // Appends a placeholder only when none exists and the list does not hold exactly four
        // items, which caps the grid at four entries. For example, with three photos and a
        // placeholder, picking a fourth photo replaces the placeholder, giving four photos and no
        // add. Deleting one of those leaves three, and a placeholder is appended again.
        boolean hasaAdd = false;
        for (ImageBean imageBean : mAdapter.getData()) {
            if (imageBean.getItemType() == 0) {
                hasaAdd = true;
            }
        }
        if (!hasaAdd && mAdapter.getData().size() != 4) {
            mAdapter.addData(new ImageBean(0, ""));
        }
        // Also needed because onActivityResult changes the data with a direct set call, which does
        // not notify the adapter.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 申请相机权限
     */
    private void requestPermission() {
        // The outcome arrives in hasPermission or noPermission on this fragment.
        XXPermissions.with(getActivity())
                .permission(Manifest.permission.CAMERA)
                .request(this);
    }

    /**
     * 图片选择回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == PhotoSelectHelper.REQUEST_CODE_SELECT) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                ImageItem imageItem = images.get(0);
                List<ImageBean> dataList = mAdapter.getData();
                // Swaps the tapped placeholder at currentPosition for a type 1 item holding the
                // picked file path. upDataPhotoList then appends a new placeholder if there is
                // room.
                dataList.set(currentPosition, new ImageBean(1, imageItem.path));
                upDataPhotoList();
            }
        }
    }


    @Override
    public void hasPermission(List<String> granted, boolean all) {
        // The helper is bound to this fragment, so the picker result comes back to
        // onActivityResult. The all flag is ignored; the dialog opens whenever any permission was
        // granted.
        PhotoSelectHelper.getInstance().setFragment(this).initImagePickerComment().showCameraSingleDialog();
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // When quick is true the user has refused permanently, so the app sends the user to the
        // system settings. Otherwise it retries the request after one second while the fragment
        // is still added, and each further refusal schedules another retry.
        if (quick) {
            toast(R.string.common_permission_fail);
            XXPermissions.gotoPermissionSettings(getAttachActivity(), true);
        } else {
            toast(R.string.common_permission_hint);
            // The isAdded check stops a retry from running after the fragment has been detached.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) requestPermission();
                }
            }, 1000);
        }
    }

    /**
     * Sent with the detail fetch and the final post, and passed to the success screen.
     */
    private int orderId;

    /**
     * Sends token, user id and order id. The callback shows the loading state from onStart until
     * onFinish.
     */
    private void getServerData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("user_id", LoginHelper.getUserId());
        httpParams.put("order_id", orderId);

        Api.post(getActivity(), ApiUrl.COMMENT_FETCH, httpParams, new MyCallback<CommentScoreDetailDTO>() {

            @Override
            public void onStart(Request<CommentScoreDetailDTO, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(CommentScoreDetailDTO ret) {

                // Every field read here comes from ret.getData(). The same serve_name is shown in
                // both the person and the company sections.
                initTagFlow(ret.getData().getTag());

                tvName.setText(ret.getData().getName());
                tvNameCompany.setText(ret.getData().getCompany_name());
                tvServiceName.setText(ret.getData().getServe_name());
                tvServiceNameCompany.setText(ret.getData().getServe_name());

                // The server returns relative photo paths, so each one is prefixed with a fixed
                // base address. The default image covers both the loading and the error states.
                ImageLoader.with(getContext())
                        .load("http://oss.example/" + ret.getData().getAunt_photo())
                        .placeholder(getResources().getDrawable(R.mipmap.default_photo))
                        .error(getResources().getDrawable(R.mipmap.default_photo))
                        .into(ivPhoto);

                ImageLoader.with(getActivity())
                        .load("http://oss.example/" + ret.getData().getCompany_photo())
                        .placeholder(getActivity().getResources().getDrawable(R.mipmap.default_company))
                        .error(getActivity().getResources().getDrawable(R.mipmap.default_company))
                        .into(ivPhotoCompany);
            }

            @Override
            public void onError(Response<CommentScoreDetailDTO> response) {
                super.onError(response);
            }
        });
    }

    private void postServerData(String imgString) {

        // Ratings are sent as truncated integers, so 4.0 is sent as "4".
        String scoreAunt = String.valueOf((int) ratingBar.getRating());
        String scoreCompany = String.valueOf((int) ratingBarCompany.getRating());

        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("user_id", LoginHelper.getUserId());
        httpParams.put("order_id", orderId);
        httpParams.put("aunt[start]", scoreAunt);
        httpParams.put("aunt[comment]", "" + etComment.getText().toString());
        httpParams.put("company[start]", scoreCompany);
        // The photo field is sent only when a string came from the upload step; the no-photo path
        // passes null and skips it.
        if (imgString != null) {
            httpParams.put("aunt[photo]", imgString);
        }

        Api.post(getActivity(), ApiUrl.COMMENT_ORDER, httpParams, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                // Unlike the detail fetch, this does not call super.onStart before showing the
                // loading state.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO ret) {
                // On success the screen closes, the success screen opens for this order, and
                // CommentScoreSuccessEvent is posted for any EventBus subscribers.
                finish();
                CommentSuccessActivity.start(getActivity(), orderId);
                EventBus.getDefault().post(new CommentScoreSuccessEvent());
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
                // Ends the loading state on error as well as in onFinish.
                showComplete();
            }
        });
    }

    /**
     * Builds Files from the paths of type 1 items only, so the placeholder is skipped.
     */
    private void upLoadFile() {
        List<File> compressFiles = new ArrayList<>();

        for (ImageBean imageBean : mAdapter.getData()) {
            if (imageBean.getItemType() == 1) {
                File file = new File(imageBean.getImageUrl());
                compressFiles.add(file);
            }
        }
        // With no photos the post goes out at once with null; otherwise it waits for compression
        // and upload.
        if (compressFiles.size() == 0) {
            postServerData(null);
        } else {
            ZipImage(compressFiles);
        }
    }

    /**
     * Luban compresses each file into the cache directory. Files under 100 KB are not compressed,
     * and alpha is kept. The filter returns false for empty paths and ".gif" files, so those are
     * excluded from compression.
     */
    private void ZipImage(List<File> photoList) {
        List photoZipList = new ArrayList<File>();
        Luban.with(getContext())
                .load(photoList)
                .ignoreBy(100)
                .setTargetDir(getActivity().getCacheDir().getPath())
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        showComplete();
                        LogUtils.d("file 压缩成功");
                        // Each compressed file arrives in its own onSuccess call. The upload
                        // starts only when the count reaches the number of inputs: with three
                        // photos, the third call triggers upLoadImageList.
                        photoZipList.add(file);
                        if (photoZipList.size() == photoList.size()) {
                            upLoadImageList(photoZipList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error the user sees a toast, and nothing is uploaded or
                        // posted.
                        showComplete();
                        ToastUtils.showShort("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * Sends all files in one multipart request under "photo[]", with type "photo". The returned
     * data string is then passed to postServerData as the photo field.
     */
    private void upLoadImageList(List<File> photoList) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("type", "photo");
        params.putFileParams("photo[]", photoList);

        Api.post(getContext(), ApiUrl.UPLOAD_FILE, params, new MyCallback<FileUploadDTO>() {

            @Override
            public void onStart(Request<FileUploadDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(FileUploadDTO ret) {

                // The returned string goes straight into the comment post.
                postServerData(ret.getData());
            }

            @Override
            public void onError(Response<FileUploadDTO> response) {
                super.onError(response);
                showComplete();
            }
        });
    }
}
