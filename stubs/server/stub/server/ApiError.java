// Stand-in server (test scope, not part of the app): thrown by a handler to answer an error
// envelope {"code": code, "message": message, "data": null}.
package stub.server;

public final class ApiError extends RuntimeException {

    final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** 1013 参数错误 with the given message */
    public static ApiError param(String message) {
        return new ApiError(Reply.PARAM_ERROR, message);
    }
}
