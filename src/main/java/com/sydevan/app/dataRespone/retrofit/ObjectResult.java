/*
 * Plain holder that pairs a reply's status code with its message. Its public fields are filled by
 * its one constructor.
 */
package com.sydevan.app.dataRespone.retrofit;

/**
 * 接口返回的 status 和 message（0 表示成功）
 */
public class ObjectResult {

    public String message;
    public int status;

    public ObjectResult(String message, int status) {
        this.message = message;
        this.status = status;
    }
}
