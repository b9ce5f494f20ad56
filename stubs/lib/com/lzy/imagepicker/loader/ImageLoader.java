// Stand-in for the ImagePicker library (com.lzy.imagepicker): how the app shows a picked image;
// the app sets its own implementation with ImagePicker.setImageLoader.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
