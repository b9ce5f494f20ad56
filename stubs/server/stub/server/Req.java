// Stand-in server (test scope, not part of the app): one request, its form parameters
// (query string, application/x-www-form-urlencoded and multipart/form-data bodies; repeated keys
// such as photo[] kept in order), its uploaded files, and the token's user.
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Req {

    public final String path;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, List<Upload>> files = new LinkedHashMap<>();
    private final String authorization;

    Req(HttpExchange exchange, Path uploadDir) throws IOException {
        path = exchange.getRequestURI().getPath();
        authorization = exchange.getRequestHeaders().getFirst("Authorization");
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), uploadDir);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    // ---- parameters ----

    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    /** the first value, trimmed; "" when missing */
    public String str(String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0).trim();
    }

    public List<String> all(String key) {
        return params.getOrDefault(key, Collections.emptyList());
    }

    /** the int value; def when missing or empty; 1013 when not a number */
    public int integer(String key, int def) {
        String value = str(key);
        if (value.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw ApiError.param("参数错误:" + key);
        }
    }

    /** the value, or 1013 "参数错误:key" when it is missing or empty */
    public String required(String key) {
        if (!has(key)) {
            throw ApiError.param("参数错误:" + key);
        }
        return str(key);
    }

    public int requiredInt(String key) {
        required(key);
        return integer(key, 0);
    }

    public Upload file(String field) {
        List<Upload> list = files(field);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<Upload> files(String field) {
        return files.getOrDefault(field, Collections.emptyList());
    }

    // ---- paging ----

    /** "page" (1-based, default 1) */
    public int page() {
        return Math.max(1, integer("page", 1));
    }

    /** the requested page of list: "page" and "size" (default 10) */
    public <T> List<T> page(List<T> list) {
        int size = Math.max(1, integer("size", 10));
        int from = Math.min(list.size(), (page() - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    // ---- login ----

    /** the "token" parameter, else the Authorization header */
    public String token() {
        return has("token") ? str("token") : authorization == null ? "" : authorization.trim();
    }

    /**
     * the token's user; 1007 when no token is sent, 1008 when it is unknown or ended, or when a
     * "user_id" is sent that is not the token's user
     */
    public JsonObject user() {
        if (token().isEmpty()) {
            throw new ApiError(Reply.TOKEN_EMPTY, "token为空,请先登录");
        }
        Integer uid = Db.TOKENS.get(token());
        if (uid == null || (has("user_id") && !String.valueOf(uid).equals(str("user_id")))) {
            throw new ApiError(Reply.TOKEN_INVALID, "登录已失效,请重新登录");
        }
        return Db.byId("users", uid);
    }

    /** the token's user when a token is sent (see user()), null for a logged-out request */
    public JsonObject userOrNull() {
        return token().isEmpty() ? null : user();
    }

    // ---- parsing ----

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary, Path uploadDir) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the delimiter
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename == null) {
                add(name, new String(body, contentStart, contentEnd - contentStart, StandardCharsets.UTF_8));
            } else {
                String stored = UUID.randomUUID().toString().replace("-", "") + extension(filename);
                Path file = uploadDir.resolve(stored);
                Files.write(file, java.util.Arrays.copyOfRange(body, contentStart, contentEnd));
                Upload upload = new Upload(name, filename, "upload/" + stored, file.toFile());
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(upload);
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String attribute) {
        String key = "; " + attribute + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            return null;
        }
        int from = at + key.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static String extension(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int k = 0; k < pattern.length; k++) {
                if (data[i + k] != pattern[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
