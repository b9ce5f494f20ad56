// Stand-in server (test scope, not part of the app): courses. COURSE_CATEGORY lists
// the categories, each open (yes=1) for the phone's user when the user's course_type_ids hold it,
// else locked (yes=0); COURSE_LIST lists the courses of one category. Covers are answered as full
// URLs.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CourseArea implements Area {

    private static final String IMAGE_HOST = "http://oss.course.example/";

    @Override
    public void register(Routes routes) {
        routes.post("/v1/video_type", this::categories);
        routes.post("/v1/video_list", this::courses);
    }

    private Object categories(Req req) {
        String phone = req.required("phone");
        List<JsonObject> users = Db.where("users", u -> J.str(u, "phone").equals(phone));
        List<Integer> open = users.isEmpty() ? new ArrayList<>() : J.ints(users.get(0), "course_type_ids");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject category : Db.list("course_categories")) {
            JsonObject o = J.pick(category, "id", "class_name", "chapter", "class_time");
            o.addProperty("yes", open.contains(J.i(category, "id")) ? 1 : 0);
            o.addProperty("photo", IMAGE_HOST + J.str(category, "photo"));
            list.add(o);
        }
        return list;
    }

    private Object courses(Req req) {
        int typeId = req.requiredInt("type_id");
        if (Db.byId("course_categories", typeId) == null) {
            throw ApiError.param("参数错误:type_id");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject course : Db.where("courses", "type_id", typeId)) {
            JsonObject o = J.pick(course, "id", "name", "duration");
            o.addProperty("photo", IMAGE_HOST + J.str(course, "photo"));
            list.add(o);
        }
        return list;
    }
}
