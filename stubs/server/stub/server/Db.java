// Stand-in server (test scope, not part of the app): the state, in memory while the server runs,
// seeded from stubs/server/data/*.json (a file holding an array is a table of records keyed by
// "id"; a file holding an object is a single object), plus the cities of the app's own city file
// (src/main/assets/city.json), the login tokens and the SMS codes. Records are live JsonObjects:
// change them in place to change the state.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Db {

    /** the app's city file, shared with the app (same codes) */
    static final String CITY_FILE = "src/main/assets/city.json";
    static final String DATA_DIR = "stubs/server/data";

    private static Path projectDir;
    private static final Map<String, JsonArray> TABLES = new HashMap<>();
    private static final Map<String, JsonObject> OBJECTS = new HashMap<>();
    private static JsonArray cities = new JsonArray();
    /** login token -> user id */
    static final Map<String, Integer> TOKENS = new HashMap<>();
    /** phone -> the last SMS code sent to it */
    static final Map<String, String> CODES = new HashMap<>();

    private Db() {
    }

    /** (re)loads the seed and forgets tokens and codes */
    static synchronized void load(Path project) {
        projectDir = project;
        TABLES.clear();
        OBJECTS.clear();
        TOKENS.clear();
        CODES.clear();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(project.resolve(DATA_DIR), "*.json")) {
            for (Path file : files) {
                String name = file.getFileName().toString().replace(".json", "");
                JsonElement e = read(file);
                if (e.isJsonArray()) {
                    TABLES.put(name, e.getAsJsonArray());
                } else {
                    OBJECTS.put(name, e.getAsJsonObject());
                }
            }
            cities = read(project.resolve(CITY_FILE)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("seed not readable under " + project, e);
        }
    }

    private static JsonElement read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    static Path projectDir() {
        return projectDir;
    }

    /** now in epoch seconds (the real clock, also inside Robolectric) */
    public static long now() {
        return Instant.now().getEpochSecond();
    }

    // ---- tables ----

    /** the live records of a table (an unknown table is empty) */
    public static synchronized List<JsonObject> list(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    public static List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : list(table)) {
            if (test.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    /** the records whose int member key equals value, e.g. where("orders", "user_id", uid) */
    public static List<JsonObject> where(String table, String key, int value) {
        return where(table, o -> J.i(o, key) == value);
    }

    /** the record with this "id", or null */
    public static JsonObject byId(String table, int id) {
        for (JsonObject o : list(table)) {
            if (J.i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    /** adds the record with the next free "id" (set on it) and returns it */
    public static synchronized JsonObject add(String table, JsonObject record) {
        int max = 0;
        for (JsonObject o : list(table)) {
            max = Math.max(max, J.i(o, "id"));
        }
        record.addProperty("id", max + 1);
        table(table).add(record);
        return record;
    }

    public static synchronized boolean remove(String table, int id) {
        JsonObject o = byId(table, id);
        return o != null && table(table).remove(o);
    }

    /** a single-object seed file, e.g. object("app") */
    public static synchronized JsonObject object(String name) {
        return OBJECTS.computeIfAbsent(name, k -> new JsonObject());
    }

    private static JsonArray table(String name) {
        return TABLES.computeIfAbsent(name, k -> new JsonArray());
    }

    // ---- services (table "services": top-level services, each with its sub-services "son") ----

    /** the service or sub-service with this id, or null */
    public static JsonObject service(int id) {
        for (JsonObject service : list("services")) {
            if (J.i(service, "id") == id) {
                return service;
            }
            for (JsonElement son : J.arr(service, "son")) {
                if (J.i(son.getAsJsonObject(), "id") == id) {
                    return son.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** the top-level service a sub-service belongs to (a top-level id answers itself), or null */
    public static JsonObject parentService(int id) {
        for (JsonObject service : list("services")) {
            if (J.i(service, "id") == id) {
                return service;
            }
            for (JsonElement son : J.arr(service, "son")) {
                if (J.i(son.getAsJsonObject(), "id") == id) {
                    return service;
                }
            }
        }
        return null;
    }

    // ---- cities (the app's city file; "open" from the table "cities") ----

    /** the cities of the app's file: {name, code, citylist: [{name, code}]} */
    public static List<JsonObject> cities() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cities) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** the city with this code, or null */
    public static JsonObject city(int code) {
        for (JsonObject c : cities()) {
            if (J.i(c, "code") == code) {
                return c;
            }
        }
        return null;
    }

    /** the city an area code (or a city code) belongs to, or null */
    public static JsonObject cityOf(int areaOrCityCode) {
        for (JsonObject c : cities()) {
            for (JsonElement a : J.arr(c, "citylist")) {
                if (J.i(a.getAsJsonObject(), "code") == areaOrCityCode) {
                    return c;
                }
            }
            if (J.i(c, "code") == areaOrCityCode) {
                return c;
            }
        }
        return null;
    }

    /**
     * true if a record's area lies in the area a request names: the same area, or the request
     * names a city (its "全城" entry has the city's code) and the area is one of the city's
     */
    public static boolean inArea(int recordArea, int requestedCode) {
        return recordArea == requestedCode
                || (city(requestedCode) != null && cityOf(recordArea) == city(requestedCode));
    }

    /** served by the platform: listed as open in cities.json */
    public static boolean cityOpen(int code) {
        for (JsonObject c : list("cities")) {
            if (J.i(c, "code") == code) {
                return c.has("open") && c.get("open").getAsBoolean();
            }
        }
        return false;
    }
}
