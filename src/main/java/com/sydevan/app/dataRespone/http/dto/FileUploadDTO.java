/*
 * Holds an upload reply whose data is the stored path string.
 */
package com.sydevan.app.dataRespone.http.dto;

/**
 * 上传文件（UPLOAD_FILE）：data 是服务器上的路径（多张照片时用逗号连成一个串）
 */
public class FileUploadDTO {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Split on "," to get each path: "a.jpg,b.jpg" gives two, a single path gives one.
     */
    public String getData() {
        return data;
    }
}
