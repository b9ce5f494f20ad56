// Stand-in for the ImagePicker library (com.lzy.imagepicker): the picker's settings and result
// keys. Picking (ui.ImageGridActivity) takes the image files of the folder named by the system
// property "imagepicker.dir" instead of a gallery or camera.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {

    /** 选好图片时的 resultCode，图片在 EXTRA_RESULT_ITEMS 里 */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** 从预览返回时的 resultCode，图片在 EXTRA_IMAGE_ITEMS 里 */
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /** 选图片的文件夹（系统属性） */
    public static final String DIR_PROPERTY = "imagepicker.dir";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private int selectLimit = 9;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /** false：只选一张 */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /** 多选时最多几张 */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }
}
