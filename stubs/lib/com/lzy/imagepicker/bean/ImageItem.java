// Stand-in for the ImagePicker library (com.lzy.imagepicker): one picked image, by file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * There is no equals override here, unlike the library's ImageItem, so two items with the same
 * path are not equal.
 */
public class ImageItem implements Serializable {

    /** 图片的绝对路径 */
    public String path;
}
