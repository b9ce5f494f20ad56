// Replacement of the OkGo 3 library: a response with a non-2xx HTTP status.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
    }
}
