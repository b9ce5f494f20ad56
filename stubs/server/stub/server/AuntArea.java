// Stand-in server (test scope, not part of the app): the aunts. SERVE_INFO lists the
// sub-services of a service and the aunts that match the filter (service, sub-service, company,
// area, age range, free on the start day), sorted by orders or satisfaction, one page at a time;
// AUNT_RESUME answers one aunt's resume with her experiences and the newest comments on her.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AuntArea implements Area {

    /** order_status: 1 by orders, 2 by satisfaction */
    private static final int BY_SATISFACTION = 2;
    /** aunts per page of SERVE_INFO */
    private static final int PAGE_SIZE = 5;
    /** comments shown on the resume (the rest under 全部) */
    private static final int RESUME_COMMENTS = 3;

    @Override
    public void register(Routes routes) {
        routes.post("/home_page/serve_info", this::serveInfo);
        routes.post("/aunt/aunt_resume", this::resume);
    }

    private Object serveInfo(Req req) {
        req.userOrNull();
        JsonObject service = Db.parentService(req.requiredInt("serve_id"));
        if (service == null) {
            throw ApiError.param("服务不存在");
        }
        List<Integer> sons = new ArrayList<>();
        List<JsonObject> serve = new ArrayList<>();
        for (JsonElement e : J.arr(service, "son")) {
            JsonObject son = e.getAsJsonObject();
            sons.add(J.i(son, "id"));
            serve.add(J.pick(son, "id", "name"));
        }
        // 0: every sub-service of the service
        int sonId = req.integer("son_serve_id", 0);
        if (sonId > 0) {
            sons.retainAll(List.of(sonId));
        }
        int companyId = req.integer("company_id", 0);
        int areaId = req.integer("area_id", 0);
        int minAge = req.integer("min_age", 0);
        int maxAge = req.integer("max_age", Integer.MAX_VALUE);
        LocalDate day = req.has("serve_time") ? date(req.str("serve_time")) : null;

        List<JsonObject> aunts = Db.where("aunts", a -> J.ints(a, "son_serve_ids").stream().anyMatch(sons::contains)
                && (companyId <= 0 || J.ints(a, "company_ids").contains(companyId))
                && (areaId <= 0 || Db.inArea(J.i(a, "area_id"), areaId))
                && J.i(a, "age") >= minAge && J.i(a, "age") <= maxAge
                && (day == null || !date(J.str(a, "free_from")).isAfter(day)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : aunts) {
            items.add(item(a));
        }
        Comparator<JsonObject> byOrders = Comparator.comparingInt(o -> J.i(o, "order_count"));
        Comparator<JsonObject> order = req.integer("order_status", 1) == BY_SATISFACTION
                ? Comparator.comparingDouble((JsonObject o) -> J.d(o, "good")).thenComparing(byOrders) : byOrders;
        items.sort(order.reversed().thenComparingInt(o -> J.i(o, "aunt_id")));
        int from = Math.min(items.size(), (req.page() - 1) * PAGE_SIZE);
        return J.obj("serve", serve, "aunt", items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
    }

    private Object resume(Req req) {
        req.userOrNull();
        JsonObject aunt = Db.byId("aunts", req.requiredInt("aunt_id"));
        if (aunt == null) {
            throw ApiError.param("阿姨不存在");
        }
        JsonObject bean = item(aunt);
        for (String key : new String[]{"show_photo", "education", "estimate", "check_id_card", "check_background", "health", "skill"}) {
            bean.add(key, aunt.get(key));
        }
        List<JsonObject> experience = new ArrayList<>();
        for (String undergo : J.strs(aunt, "experiences")) {
            experience.add(J.obj("undergo", undergo));
        }
        List<JsonObject> comments = Ratings.ofAunt(J.i(aunt, "id"));
        List<JsonObject> comment = new ArrayList<>();
        for (JsonObject c : comments.subList(0, Math.min(RESUME_COMMENTS, comments.size()))) {
            comment.add(comment(c, Ratings.AUNT_STAR));
        }
        return J.obj("aunt", bean, "experience", experience, "comment", comment);
    }

    /** an aunt as the lists show her (HomeDTO.DataBean.GoodsAuntBean), with her ratings */
    static JsonObject item(JsonObject aunt) {
        List<JsonObject> comments = Ratings.ofAunt(J.i(aunt, "id"));
        JsonObject o = J.pick(aunt, "name", "photo", "credit", "age", "address", "working_years", "order_count", "estimate_price");
        o.addProperty("aunt_id", J.i(aunt, "id"));
        o.addProperty("start", Ratings.average(comments, Ratings.AUNT_STAR));
        o.addProperty("comment_count", comments.size());
        o.addProperty("good", Ratings.satisfaction(comments, Ratings.AUNT_STAR));
        return o;
    }

    /** a comment as the app shows it (CompanyDetailDTO.DataBean.CommentBean); starKey picks whose stars */
    static JsonObject comment(JsonObject c, String starKey) {
        JsonObject user = Db.byId("users", J.i(c, "user_id"));
        JsonObject son = Db.service(J.i(c, "son_serve_id"));
        return J.obj("icon", user == null ? "" : J.str(user, "header"),
                "nick_name", user == null ? "" : J.str(user, "nick_name"),
                "create_time", J.l(c, "create_time"),
                "start", String.valueOf(J.i(c, starKey)),
                "comment", J.str(c, "comment"),
                "serve_name", son == null ? "" : J.str(son, "name"),
                "photo", J.strs(c, "photo"));
    }

    /** "2026-6-1" or "2026-06-01"; 1013 otherwise */
    private static LocalDate date(String text) {
        String[] parts = text.split("-");
        try {
            return LocalDate.of(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
        } catch (RuntimeException e) {
            throw ApiError.param("参数错误:serve_time");
        }
    }
}
