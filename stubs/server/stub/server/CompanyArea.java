// Stand-in server (test scope, not part of the app): companies, search and comment lists.
// COMPANY_INFO answers a company with its services, newest comments and valid coupons;
// GET_COUPON gives the token's user a coupon once (user_coupons); SEARCH finds the companies of a
// city by service (tag 1) or company name (tag 2); MORE_COMMENT / MORE_COMMENT_BY_AUNT page the
// comments of one kind ("status" 1/2/3 from the stars, Ratings.kind) with the count of each kind.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CompanyArea implements Area {

    /** comments shown on the company page; the rest are behind 查看全部评价 */
    private static final int DETAIL_COMMENTS = 3;

    @Override
    public void register(Routes routes) {
        routes.post("/company/company_info", this::info);
        routes.post("/user/get_coupon", this::getCoupon);
        routes.post("/user/search", this::search);
        // The company is looked up before paging, so an unknown company_id answers 1013 instead of
        // an empty comment list.
        routes.post("/company/more_comment", req -> comments(req, Ratings.ofCompany(J.i(company(req), "id")), Ratings.COMPANY_STAR));
        routes.post("/aunt/more_comment_by_aunt", req -> comments(req, Ratings.ofAunt(aunt(req)), Ratings.AUNT_STAR));
    }

    private Object info(Req req) {
        JsonObject company = company(req);
        int companyId = J.i(company, "id");
        List<JsonObject> comments = Ratings.ofCompany(companyId);
        JsonObject o = J.pick(company, "company_name", "company_img", "company_photo", "order_count", "is_check", "address", "tel");
        // Ratings.average gives a String here: the company page parses it into a JSON number,
        // while AuntArea.item passes the aunt's average on unchanged.
        o.addProperty("comment_by_company", Double.parseDouble(Ratings.average(comments, Ratings.COMPANY_STAR)));
        o.addProperty("satisfaction", Ratings.satisfaction(comments, Ratings.COMPANY_STAR));
        o.addProperty("comment_count", comments.size());
        List<JsonObject> serve = new ArrayList<>();
        for (int serveId : J.ints(company, "serve_ids")) {
            JsonObject s = Db.service(serveId);
            serve.add(J.obj("serve_id", serveId, "name", J.str(s, "name"), "img", J.str(s, "img")));
        }
        List<JsonObject> comment = new ArrayList<>();
        // Only the first DETAIL_COMMENTS comments, in the order Ratings.ofCompany returns them.
        // With 2 comments, Math.min gives subList(0, 2) and nothing is out of range.
        for (JsonObject c : comments.subList(0, Math.min(DETAIL_COMMENTS, comments.size()))) {
            comment.add(AuntArea.comment(c, Ratings.COMPANY_STAR));
        }
        List<JsonObject> discount = new ArrayList<>();
        for (JsonObject coupon : Db.where("coupons", "company_id", companyId)) {
            // A coupon whose end_time equals now is left out. getCoupon treats that same case (<=
            // now) as expired, so any coupon listed here can still be claimed at that moment.
            if (J.l(coupon, "end_time") > Db.now()) {
                discount.add(J.obj("discount_id", J.i(coupon, "id"),
                        "serve_name", J.str(Db.service(J.i(coupon, "serve_id")), "name"),
                        "company_name", J.str(company, "company_name"),
                        "money", J.str(coupon, "money"),
                        "end_time", J.l(coupon, "end_time")));
            }
        }
        // The three lists are attached after the scalar fields have been copied and computed.
        o.add("serve", J.array(serve));
        o.add("comment", J.array(comment));
        o.add("discount", J.array(discount));
        return o;
    }

    private Object getCoupon(Req req) {
        int userId = J.i(req.user(), "id");
        JsonObject coupon = Db.byId("coupons", req.requiredInt("discount_id"));
        if (coupon == null) {
            throw ApiError.param("优惠券不存在");
        }
        if (J.l(coupon, "end_time") <= Db.now()) {
            throw ApiError.param("优惠券已过期");
        }
        // Duplicates are found by scanning all of the user's user_coupons rows. A second claim of
        // the same coupon answers 1013, and nothing limits how many different users claim it.
        for (JsonObject owned : Db.where("user_coupons", "user_id", userId)) {
            if (J.i(owned, "coupon_id") == J.i(coupon, "id")) {
                throw ApiError.param("您已领取过该优惠券");
            }
        }
        // The new row starts unused, stamped with the claim time.
        Db.add("user_coupons", J.obj("user_id", userId, "coupon_id", J.i(coupon, "id"), "used", 0, "get_time", Db.now()));
        return Reply.ok("领取成功", null);
    }

    private Object search(Req req) {
        req.userOrNull();
        String key = req.required("key");
        int tag = req.requiredInt("tag");
        int cityId = req.requiredInt("city_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject company : Db.list("companies")) {
            // The city filter comes first: a company whose area is not within city_id is skipped,
            // whatever its name or services.
            if (!Db.inArea(J.i(company, "area_id"), cityId)) {
                continue;
            }
            // Any tag other than 2 searches by service, so tag 1 and any other value behave the
            // same. Both tests are case-sensitive substring matches: key "保洁" matches a company
            // named "日常保洁".
            boolean match = tag == 2 ? J.str(company, "company_name").contains(key) : offers(company, key);
            if (match) {
                list.add(HomeArea.company(company));
            }
        }
        return list;
    }

    /** true if one of the company's services or their sub-services is named with the key */
    private static boolean offers(JsonObject company, String key) {
        // Services that Db.service cannot find are skipped. The service's own name is checked
        // before its sub-services, and the first match returns true.
        for (int serveId : J.ints(company, "serve_ids")) {
            JsonObject service = Db.service(serveId);
            if (service == null) {
                continue;
            }
            if (J.str(service, "name").contains(key)) {
                return true;
            }
            for (JsonElement son : J.arr(service, "son")) {
                if (J.str(son.getAsJsonObject(), "name").contains(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** CommentDTO: the count of each kind and the requested page of the kind "status" asks for */
    private static Object comments(Req req, List<JsonObject> comments, String starKey) {
        req.userOrNull();
        int status = req.requiredInt("status");
        // The counts are indexed by kind, so kinds 1 to 3 fall straight into slots 1 to 3. Slot 0
        // is never reported.
        int[] counts = new int[4];
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) {
            int kind = Ratings.kind(J.i(c, starKey));
            counts[kind]++;
            // A status outside 1 to 3 matches no comment: the list comes back empty while the
            // counts are still filled in.
            if (kind == status) {
                list.add(AuntArea.comment(c, starKey));
            }
        }
        // The counts cover every comment. Only the list filtered by status is paged, e.g. 7 good
        // comments still report good_count 7 on page 2.
        return J.obj("count", J.obj("good_count", counts[1], "general", counts[2], "bad", counts[3]),
                "list", req.page(list));
    }

    private static JsonObject company(Req req) {
        JsonObject company = Db.byId("companies", req.requiredInt("company_id"));
        if (company == null) {
            throw ApiError.param("企业不存在");
        }
        return company;
    }

    /**
     * Only the id is returned because Ratings.ofAunt takes an id. Checking that the aunt exists
     * makes an unknown aunt_id answer 1013 instead of an empty list.
     */
    private static int aunt(Req req) {
        int auntId = req.requiredInt("aunt_id");
        if (Db.byId("aunts", auntId) == null) {
            throw ApiError.param("阿姨不存在");
        }
        return auntId;
    }
}
