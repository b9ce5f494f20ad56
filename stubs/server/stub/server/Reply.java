// Stand-in server (test scope, not part of the app): the answer envelope
// {"code": int, "message": String, "data": ...} (or a raw HTML page), and the codes the app's
// MyCallback reads.
package stub.server;

public final class Reply {

    public static final int OK = 1001;
    public static final int TOKEN_EMPTY = 1007;
    public static final int TOKEN_INVALID = 1008;
    public static final int SYSTEM_ERROR = 1012;
    public static final int PARAM_ERROR = 1013;
    public static final int CITY_NOT_OPEN = 10065;

    final int code;
    final String message;
    final Object data;
    final String html;

    private Reply(int code, String message, Object data, String html) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.html = html;
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "请求成功", data, null);
    }

    public static Reply ok(String message, Object data) {
        return new Reply(OK, message, data, null);
    }

    public static Reply of(int code, String message, Object data) {
        return new Reply(code, message, data, null);
    }

    /** a page (text/html), not an envelope */
    public static Reply html(String html) {
        return new Reply(OK, null, null, html);
    }
}
