/*
 * Singleton that sets the shared ImagePicker to single-image mode and opens a camera-or-gallery
 * dialog from a stored Fragment. Callers chain setFragment, one of the init methods, then
 * showCameraSingleDialog. The fragment must be set before the dialog is shown, because both dialog
 * actions start ImageGridActivity through it. Both init methods apply the same single-image setup.
 */
package com.sydevan.app.helper;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sydevan.app.ui.feature.commentScore.CameraBottomDialog;

import java.io.File;

/**
 * 选图片：拍照或从相册选一张，结果回到 Fragment 的 onActivityResult
 * （requestCode REQUEST_CODE_SELECT，resultCode ImagePicker.RESULT_CODE_ITEMS，
 * 图片在 ImagePicker.EXTRA_RESULT_ITEMS 里）
 */
public final class PhotoSelectHelper {

    public static final int REQUEST_CODE_SELECT = 100;

    private static final PhotoSelectHelper INSTANCE = new PhotoSelectHelper();

    /**
     * Shared by every caller of the singleton, so the last setFragment wins.
     */
    private Fragment mFragment;

    private PhotoSelectHelper() {
    }

    public static PhotoSelectHelper getInstance() {
        return INSTANCE;
    }

    public PhotoSelectHelper setFragment(Fragment fragment) {
        mFragment = fragment;
        return this;
    }

    /**
     * 头像：只选一张
     */
    public PhotoSelectHelper initImagePickerPhotoHeader() {
        return initImagePickerSingle();
    }

    /**
     * 评价照片：每次选一张放进点击的格子
     */
    public PhotoSelectHelper initImagePickerComment() {
        return initImagePickerSingle();
    }

    private PhotoSelectHelper initImagePickerSingle() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // ImagePicker is a global singleton too, so this loader and mode apply to every later pick
        // in the app until changed.
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        return this;
    }

    /**
     * 拍照 / 从相册选择（CameraBottomDialog）
     */
    public void showCameraSingleDialog() {
        // Captured in a final local, so the dialog callbacks use the fragment that was set at show
        // time even if setFragment is called again.
        final Fragment fragment = mFragment;
        CameraBottomDialog dialog = new CameraBottomDialog();
        dialog.setOnDialogClickListener(new CameraBottomDialog.OnDialogClickListener() {
            @Override
            public void onCamera() {
                Intent intent = new Intent(fragment.getActivity(), ImageGridActivity.class);
                // This extra makes ImageGridActivity open the camera directly instead of the image
                // grid.
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                // Started from the fragment rather than its activity, so the result goes to the
                // fragment's onActivityResult.
                fragment.startActivityForResult(intent, REQUEST_CODE_SELECT);
            }

            @Override
            public void onSelect() {
                fragment.startActivityForResult(new Intent(fragment.getActivity(), ImageGridActivity.class), REQUEST_CODE_SELECT);
            }
        });
        // The child fragment manager ties the dialog to this fragment rather than to its activity.
        dialog.show(fragment.getChildFragmentManager());
    }

    /**
     * 选中的图片用 Glide 显示
     */
    private static final class GlideImageLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            // The requested width and height are not passed on. The file is loaded straight into
            // the view.
            com.sydevan.image.ImageLoader.with(activity)
                    .load(new File(path))
                    .into(imageView);
        }
    }
}
