// Stand-in server (test scope, not part of the app): the Mine tab. USER_CENTER answers
// the token's user; SET_USER_DATA changes nick name, sex and avatar; UPLOAD_FILE keeps the files
// of a request and answers their paths, by "type"; COUPON lists the user's coupons by state
// (1 usable, 2 used, 3 expired by date).
package stub.server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MineArea implements Area {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.of("Asia/Shanghai"));

    @Override
    public void register(Routes routes) {
        routes.post("/user/user_center", req -> J.pick(req.user(), "sex", "nick_name", "header"));
        routes.post("/user/set_user_data", this::setUserData);
        routes.post("/common/upload_file", this::upload);
        routes.post("/user/coupon", this::coupons);
    }

    private Object setUserData(Req req) {
        JsonObject user = req.user();
        String nick = req.required("nick_name");
        int sex = req.integer("sex", J.i(user, "sex"));
        if (sex < 0 || sex > 2) {
            throw ApiError.param("参数错误:sex");
        }
        user.addProperty("nick_name", nick);
        user.addProperty("sex", sex);
        if (req.has("header")) {
            user.addProperty("header", req.str("header"));
        }
        return Reply.ok("修改成功", null);
    }

    /** one handler for every kind of upload: the "type" names the file field */
    private Object upload(Req req) {
        req.user();
        switch (req.required("type")) {
            case "avator":
                Upload file = req.file("avator");
                if (file == null) {
                    throw ApiError.param("请选择图片");
                }
                return Reply.ok("上传成功", file.path);
            case "photo":
                List<String> paths = new ArrayList<>();
                for (Upload photo : req.files("photo[]")) {
                    paths.add(photo.path);
                }
                if (paths.isEmpty()) {
                    throw ApiError.param("请选择图片");
                }
                return Reply.ok("上传成功", String.join(",", paths));
            default:
                throw ApiError.param("参数错误:type");
        }
    }

    private Object coupons(Req req) {
        int uid = J.i(req.user(), "id");
        int type = req.requiredInt("type");
        if (type < 1 || type > 3) {
            throw ApiError.param("参数错误:type");
        }
        List<JsonObject> owned = Db.where("user_coupons", "user_id", uid);
        owned.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "get_time")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject owning : owned) {
            JsonObject coupon = Db.byId("coupons", J.i(owning, "coupon_id"));
            boolean used = J.i(owning, "used") == 1;
            boolean expired = J.l(coupon, "end_time") <= Db.now();
            int state = used ? 2 : expired ? 3 : 1;
            if (state == type) {
                JsonObject company = Db.byId("companies", J.i(coupon, "company_id"));
                list.add(J.obj("name", J.str(coupon, "name"),
                        "company", company == null ? "" : J.str(company, "company_name"),
                        "money", J.str(coupon, "money"),
                        "end_time", DAY.format(Instant.ofEpochSecond(J.l(coupon, "end_time")))));
            }
        }
        return list;
    }
}
