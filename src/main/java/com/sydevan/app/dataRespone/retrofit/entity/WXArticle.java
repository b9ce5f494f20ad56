/*
 * Public fields for one named entry with ids, order, parent id and visibility.
 */
package com.sydevan.app.dataRespone.retrofit.entity;

public class WXArticle {

    public int courseId;
    public int id;
    public String name;
    public int order;
    public int parentChapterId;
    public boolean userControlSetTop;
    public int visible;

}
