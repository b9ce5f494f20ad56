// Stand-in server (test scope, not part of the app): the endpoint table, path -> handler.
package stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Routes {

    private final Map<String, Handler> handlers = new LinkedHashMap<>();

    /**
     * @param path the part of the ApiUrl constant after the base URL, e.g. "/user/login"
     *             (any HTTP method is accepted: the app posts forms, WebViews get pages)
     */
    public void post(String path, Handler handler) {
        if (handlers.put(path, handler) != null) {
            throw new IllegalStateException("registered twice: " + path);
        }
    }

    Handler get(String path) {
        return handlers.get(path);
    }
}
