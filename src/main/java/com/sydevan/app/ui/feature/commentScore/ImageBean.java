/*
 * One cell of the review photo grid; both fields are set only by the constructor and have no
 * setters.
 */
package com.sydevan.app.ui.feature.commentScore;

/**
 * 评价照片格子：itemType 0 添加按钮，1 选好的照片（imageUrl 是本地文件路径）
 */
public class ImageBean {

    private int itemType;
    private String imageUrl;

    public ImageBean(int itemType, String imageUrl) {
        this.itemType = itemType;
        this.imageUrl = imageUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
