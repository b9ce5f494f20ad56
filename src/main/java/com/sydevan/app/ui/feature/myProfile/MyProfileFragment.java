/*
 * Lets the user edit nickname, sex and avatar, then saves them to the server. initData fills the
 * form from a cached user-center response and keeps selectSex in step with the radio group.
 * Picking a photo first asks for the camera permission, then opens the picker, whose result sets
 * selectUrl and shows a preview. On send, with no new photo the profile is posted at once;
 * otherwise the photo is compressed and uploaded, and the returned path becomes serverPhotoUrl
 * before the profile post.
 */
package com.sydevan.app.ui.feature.myProfile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.FileUploadDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.dataRespone.http.dto.UserCenterDTO;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.helper.PhotoSelectHelper;
import com.sydevan.app.helper.SharedResponseHelper;
import com.sydevan.app.mvp.MvpLazyFragment;
import com.sydevan.app.ui.feature.commentList.CommentContract;
import com.sydevan.image.ImageLoader;
import com.sydevan.widget.view.ClearEditText;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyProfileFragment extends MvpLazyFragment implements CommentContract.View, OnPermission {

    public static MyProfileFragment newInstance() {
        return new MyProfileFragment();
    }

    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.iv_select_photo)
    ImageView ivSelectPhoto;
    @BindView(R.id.et_nick)
    ClearEditText etNick;
    @BindView(R.id.rb_nv)
    RadioButton rbNv;
    @BindView(R.id.rb_nan)
    RadioButton rbNan;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.bt_send)
    Button btSend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sex codes as used here: 1 is male, 2 is female.
     */
    private int selectSex = 2;//女
    /**
     * Local path of a newly picked photo; empty means no new avatar was chosen, which the send
     * branch uses to skip compression and upload.
     */
    private String selectUrl = "";
    /**
     * Sent as the header parameter; it comes from the cache in initData and is replaced by the
     * upload response, so an unchanged avatar is resent as it was.
     */
    private String serverPhotoUrl;//服务器照片地址


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_profile;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.bt_send, R.id.iv_select_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_photo:
                requestPermission();
                break;
            case R.id.bt_send:
                // With no new photo the profile is posted at once; otherwise setServerData runs
                // later, from the upload callback.
                if (TextUtils.isEmpty(selectUrl)) {
                    setServerData();
                } else {
                    ZipImage();
                }
                break;
        }
    }

    /**
     * Compresses the picked image into the activity cache directory with Luban; ignoreBy(100)
     * leaves files of about 100 KB or less uncompressed. On success the resulting file goes to
     * upLoadFile; on failure only a toast is shown and nothing is saved.
     */
    private void ZipImage() {
        Luban.with(getContext())
                .load(selectUrl)
                .ignoreBy(100)
                .setTargetDir(getActivity().getCacheDir().getPath())
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only non-empty, non-GIF paths are compressed; for example photo.GIF
                        // lowercases to photo.gif, matches, and is not compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        upLoadFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * 上传到服务器
     *
     * @param file
     */
    private void upLoadFile(File file) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("type", "avator");
        params.put("avator", file);
        // The upload must succeed before the profile is saved, so the path returned in getData()
        // is what setServerData sends as header.
        Api.post(getContext(), ApiUrl.UPLOAD_FILE, params, new MyCallback<FileUploadDTO>() {
            @Override
            public void onSuccess(FileUploadDTO obj) {
                serverPhotoUrl = obj.getData();
                setServerData();
            }
        });
    }

    /**
     * The nickname check runs after the other params are filled, but returns before any request is
     * made when the field is empty.
     */
    private void setServerData() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("sex", selectSex);
        params.put("header", serverPhotoUrl);
        if (TextUtils.isEmpty(etNick.getText().toString())) {
            ToastUtils.showShort("昵称不能为空");
            return;
        } else {
            params.put("nick_name", etNick.getText().toString());
        }
        Api.post(getContext(), ApiUrl.SET_USER_DATA, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onSuccess(ObjectDTO obj) {
                // RESULT_OK tells the calling activity the profile changed; finish() then closes
                // the screen.
                getActivity().setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // With no cached response, selectSex keeps its default of 2 and serverPhotoUrl stays null.
        UserCenterDTO dto = SharedResponseHelper.getBean("sp_user_center", UserCenterDTO.class);
        if (dto != null) {
            selectSex = dto.getData().getSex();
            etNick.setText(dto.getData().getNick_name());
            // Only codes 1 and 2 check a button; any other cached code leaves the group unchecked
            // while selectSex still holds that code.
            if (selectSex == 1) {
                radioGroup.check(R.id.rb_nan);
            } else if (selectSex == 2) {
                radioGroup.check(R.id.rb_nv);
            }
            serverPhotoUrl = dto.getData().getHeader();
            ImageLoader.with(getContext())
                    .load("http://oss.example/" + dto.getData().getHeader())
                    .error(getResources().getDrawable(R.mipmap.default_photo))
                    .placeholder(getResources().getDrawable(R.mipmap.default_photo))
                    .into(ivPhoto);
        }

        // The listener is attached after the prefill, so the check calls above do not pass through
        // it; selectSex was already set directly there.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_nan:
                        selectSex = 1;
                        break;
                    case R.id.rb_nv:
                        selectSex = 2;
                        break;
                }
            }
        });

    }

    private ArrayList<ImageItem> images = null;
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片


    /**
     * This fragment is the callback, so the flow continues in hasPermission or noPermission.
     */
    private void requestPermission() {
        // 申请权限
        XXPermissions.with(getActivity())
                // 申请单个权限
                .permission(Manifest.permission.CAMERA)
                .request(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes end the same way: the first returned item's path becomes selectUrl and
        // is shown in ivPhoto. Each branch reads a different extra and expects a different request
        // code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == PhotoSelectHelper.REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selectUrl = images.get(0).path;
                    ImagePicker.getInstance().getImageLoader().displayImage(getActivity(), selectUrl, ivPhoto, 0, 0);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selectUrl = images.get(0).path;
                    ImagePicker.getInstance().getImageLoader().displayImage(getActivity(), selectUrl, ivPhoto, 0, 0);
                }
            }
        }
    }

    @Override
    public void hasPermission(List<String> granted, boolean all) {
        // The picker is bound to this fragment, so its result comes back through onActivityResult.
        PhotoSelectHelper.getInstance().setFragment(this).initImagePickerPhotoHeader().showCameraSingleDialog();
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // quick marks a permanent denial, which opens the app's permission settings page.
        // Otherwise a hint is shown and the request is repeated after 1000 ms, again each time the
        // user declines without a permanent denial.
        if (quick) {
            toast(R.string.common_permission_fail);
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(getAttachActivity(), true);
        } else {
            toast(R.string.common_permission_hint);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestPermission();
                }
            }, 1000);
        }
    }


}
