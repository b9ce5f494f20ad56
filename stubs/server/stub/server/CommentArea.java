// Stand-in server (test scope, not part of the app): scoring an order and reading its comment.
// COMMENT_FETCH answers what an order in status 10 has to score (its aunt, company,
// sub-service) and the tags; COMMENT_ORDER stores the comment in the comments table (the aunt's
// and the company's comment lists read it) and moves the order from 10 to 11, once; COMMENT_INFO
// answers the order's comment. The photos are the paths UPLOAD_FILE (type=photo) answered,
// comma-joined.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CommentArea implements Area {

    private static final int ORDER_COMMENT = 10;
    private static final int ORDER_COMPLETED = 11;

    @Override
    public void register(Routes routes) {
        routes.post("/order/comment_fetch", this::fetch);
        routes.post("/order/comment_order", this::comment);
        routes.post("/order/comment_info", this::info);
    }

    private Object fetch(Req req) {
        JsonObject order = order(req);
        if (J.i(order, "order_status") != ORDER_COMMENT) {
            throw ApiError.param("该订单不能评价");
        }
        JsonObject aunt = Db.byId("aunts", auntId(order));
        JsonObject company = Db.byId("companies", J.i(order, "company_id"));
        List<String> tags = new ArrayList<>();
        for (JsonObject tag : Db.list("comment_tags")) {
            tags.add(J.str(tag, "name"));
        }
        return J.obj("name", J.str(aunt, "name"), "aunt_photo", J.str(aunt, "photo"),
                "company_name", J.str(company, "company_name"), "company_photo", J.str(company, "company_img"),
                "serve_name", J.str(Db.service(J.i(order, "son_serve_id")), "name"), "tag", tags);
    }

    private Object comment(Req req) {
        JsonObject order = order(req);
        if (J.i(order, "order_status") == ORDER_COMPLETED || comment(order) != null) {
            throw ApiError.param("该订单已评价");
        }
        if (J.i(order, "order_status") != ORDER_COMMENT) {
            throw ApiError.param("该订单不能评价");
        }
        int auntStart = start(req, "aunt[start]");
        int companyStart = start(req, "company[start]");
        List<String> photo = new ArrayList<>();
        for (String path : req.str("aunt[photo]").split(",")) {
            if (!path.trim().isEmpty()) {
                photo.add(path.trim());
            }
        }
        Db.add("comments", J.obj("order_id", J.i(order, "id"), "user_id", J.i(order, "user_id"),
                "aunt_id", auntId(order), "company_id", J.i(order, "company_id"),
                "son_serve_id", J.i(order, "son_serve_id"), Ratings.AUNT_STAR, auntStart,
                Ratings.COMPANY_STAR, companyStart, "comment", req.str("aunt[comment]"), "photo", photo,
                "create_time", Db.now()));
        order.addProperty("order_status", ORDER_COMPLETED);
        return Reply.ok("评价成功", null);
    }

    private Object info(Req req) {
        JsonObject order = order(req);
        JsonObject comment = comment(order);
        if (comment == null) {
            throw ApiError.param("该订单还没有评价");
        }
        JsonObject aunt = Db.byId("aunts", J.i(comment, "aunt_id"));
        JsonObject company = Db.byId("companies", J.i(comment, "company_id"));
        return J.obj("aunt", J.obj("aunt_name", J.str(aunt, "name"), "start", J.str(comment, Ratings.AUNT_STAR),
                        "comment", J.str(comment, "comment"), "photo", J.strs(comment, "photo")),
                "company", J.obj("company_name", J.str(company, "company_name"), "start", J.i(comment, Ratings.COMPANY_STAR)),
                "serve", J.str(Db.service(J.i(comment, "son_serve_id")), "name"));
    }

    /** the token user's order named by "order_id", or 1013 (OrderArea uses it too) */
    static JsonObject order(Req req) {
        int uid = J.i(req.user(), "id");
        JsonObject order = Db.byId("orders", req.requiredInt("order_id"));
        if (order == null || J.i(order, "user_id") != uid) {
            throw ApiError.param("订单不存在");
        }
        return order;
    }

    /** the aunt who served the order: the last one it was given */
    private static int auntId(JsonObject order) {
        List<Integer> aunts = J.ints(order, "aunt_ids");
        return aunts.isEmpty() ? 0 : aunts.get(aunts.size() - 1);
    }

    private static JsonObject comment(JsonObject order) {
        List<JsonObject> comments = Db.where("comments", "order_id", J.i(order, "id"));
        return comments.isEmpty() ? null : comments.get(0);
    }

    /** a score 1-5, or 1013 */
    private static int start(Req req, String key) {
        int start = req.requiredInt(key);
        if (start < 1 || start > 5) {
            throw ApiError.param("参数错误:" + key);
        }
        return start;
    }
}
