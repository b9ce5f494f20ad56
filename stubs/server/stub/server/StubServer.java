// Stand-in server (test scope, not part of the app) for the app's backend (ApiUrl): JDK
// HttpServer + Gson on 127.0.0.1. Every answer is {"code", "message", "data"}; the state is in
// memory (Db), seeded from stubs/server/data. Endpoints live in area classes, listed in AREAS.
// Start: java stub.server.StubServer [port] (default 8090) from the project directory, and run
// the app with -Demployer.api.url=http://127.0.0.1:<port>.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StubServer {

    /** every area of the API, one line each */
    static final Area[] AREAS = {
            new LoginArea(),    // send_code, login, silent, remove
            new DocArea(),      // agreement and privacy pages
            new MineArea(),     // user_center, set_user_data, upload_file, coupon
            new TestHookArea(), // /_stub/...: for tests only
            new AuntArea(),     // serve_info, aunt_resume
            new PublishArea(),  // return_company, order, return_service_list, publish
            new HomeArea(),     // index, set_city, all_serve
            new AddressArea(),  // address_list, add_address, delete_address, default_address
            new CommentArea(),  // comment_fetch, comment_order, comment_info
            new CourseArea(),   // video_type, video_list
            new OrderArea(),    // order_list, order_info, cancel, cancel_order, anew_select_aunt, confirm_aunt, use_discount, pay_order, renew_list
            new CompanyArea(),  // company_info, get_coupon, search, more_comment, more_comment_by_aunt
    };

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Routes routes = new Routes();
    private final Path uploadDir;

    private StubServer(int port, Path projectDir) throws IOException {
        Db.load(projectDir);
        uploadDir = Files.createTempDirectory("stub-server-upload");
        for (Area area : AREAS) {
            area.register(routes);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * @param port       0 picks a free port
     * @param projectDir the project directory (holds src/main/assets/city.json and stubs/server/data)
     */
    public static StubServer start(int port, Path projectDir) throws IOException {
        return new StubServer(port, projectDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** the base URL for employer.api.url */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8090);
        StubServer stub = start(port, Paths.get(System.getProperty("stub.project", ".")).toAbsolutePath().normalize());
        System.out.println("替身服务器已启动: " + stub.url() + "  (应用: -Demployer.api.url=" + stub.url() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                sendFile(exchange, uploadDir.resolve(path.substring("/upload/".length())).normalize());
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "application/json", envelope(Reply.of(Reply.SYSTEM_ERROR, "接口不存在:" + path, null)));
                return;
            }
            Reply reply;
            try {
                Object result = handler.handle(new Req(exchange, uploadDir));
                reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
            } catch (ApiError e) {
                reply = Reply.of(e.code, e.getMessage(), null);
            }
            if (reply.html != null) {
                send(exchange, 200, "text/html", reply.html);
            } else {
                send(exchange, 200, "application/json", envelope(reply));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", envelope(Reply.of(Reply.SYSTEM_ERROR, "系统错误", null)));
        } finally {
            exchange.close();
        }
    }

    private static String envelope(Reply reply) {
        JsonObject o = new JsonObject();
        o.addProperty("code", reply.code);
        o.addProperty("message", reply.message);
        o.add("data", GSON.toJsonTree(reply.data));
        return GSON.toJson(o);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendFile(HttpExchange exchange, Path file) throws IOException {
        if (!file.startsWith(uploadDir) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String type = Files.probeContentType(file);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }
}
