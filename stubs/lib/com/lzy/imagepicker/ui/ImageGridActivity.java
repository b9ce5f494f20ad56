// Stand-in for the ImagePicker library (com.lzy.imagepicker): instead of a gallery grid (or the
// camera with EXTRAS_TAKE_PICKERS) it picks the image files of the folder named by the system
// property "imagepicker.dir", in name order, as many as the settings allow (one in single mode or
// when taking a picture), and returns them with RESULT_CODE_ITEMS / EXTRA_RESULT_ITEMS. Without
// images it finishes as cancelled.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageGridActivity extends Activity {

    /** true：拍照（这里同样取文件夹里的一张） */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker picker = ImagePicker.getInstance();
        int limit = !picker.isMultiMode() || getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)
                ? 1 : picker.getSelectLimit();

        ArrayList<ImageItem> items = new ArrayList<>();
        String dir = System.getProperty(ImagePicker.DIR_PROPERTY);
        File[] files = dir == null ? null : new File(dir).listFiles((folder, name) ->
                name.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (items.size() == limit) break;
                ImageItem item = new ImageItem();
                item.path = file.getAbsolutePath();
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }
}
