// Stand-in server (test scope, not part of the app): placing an order and publishing a demand.
// RETURN_COMPANY answers what the order page offers for an aunt (the user's addresses,
// the aunt's sub-services, her companies with their coupons still valid); ORDER makes an order in
// status 0; HUO_QU_SERVICE lists a company's services; FABU_XUQIU stores a demand.
package stub.server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class PublishArea implements Area {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZoneId.of("Asia/Shanghai"));

    @Override
    public void register(Routes routes) {
        routes.post("/order/return_company", this::returnCompany);
        routes.post("/order/order", this::order);
        routes.post("/v1/return_service_list", this::services);
        routes.post("/v1/publish", this::publish);
    }

    private Object returnCompany(Req req) {
        int uid = J.i(req.user(), "id");
        JsonObject aunt = aunt(req);
        List<JsonObject> address = AddressArea.ofUser(uid);
        List<JsonObject> serveType = new ArrayList<>();
        for (int serveId : J.ints(aunt, "son_serve_ids")) {
            serveType.add(J.obj("serve_id", serveId, "name", J.str(Db.service(serveId), "name")));
        }
        List<JsonObject> company = new ArrayList<>();
        for (int companyId : J.ints(aunt, "company_ids")) {
            List<JsonObject> discount = new ArrayList<>();
            for (JsonObject coupon : Db.where("coupons", "company_id", companyId)) {
                if (J.l(coupon, "end_time") > Db.now()) {
                    discount.add(J.obj("coupon_id", J.i(coupon, "id"), "name", J.str(coupon, "name"), "money", J.str(coupon, "money")));
                }
            }
            JsonObject c = HomeArea.company(Db.byId("companies", companyId));
            c.add("discount", J.array(discount));
            company.add(c);
        }
        return J.obj("address", address, "serve_type", serveType, "company", company);
    }

    private Object order(Req req) {
        int uid = J.i(req.user(), "id");
        int cityId = req.requiredInt("city_id");
        int addressId = req.requiredInt("address_id");
        int serveId = req.requiredInt("serve_id");
        JsonObject aunt = aunt(req);
        int companyId = req.requiredInt("company_id");
        long beginTime = Long.parseLong(req.required("begin_time"));
        JsonObject address = Db.byId("addresses", addressId);
        if (address == null || J.i(address, "user_id") != uid) {
            throw ApiError.param("地址不存在");
        }
        if (!J.ints(aunt, "son_serve_ids").contains(serveId)) {
            throw ApiError.param("阿姨不提供该服务");
        }
        if (!J.ints(aunt, "company_ids").contains(companyId)) {
            throw ApiError.param("售后企业不存在");
        }
        if (!Db.cityOpen(cityId)) {
            throw new ApiError(Reply.CITY_NOT_OPEN, "该城市暂未开通");
        }
        JsonObject order = Db.add("orders", J.obj("user_id", uid, "city_id", cityId, "address_id", addressId,
                "son_serve_id", serveId, "aunt_ids", new int[]{J.i(aunt, "id")}, "company_id", companyId,
                "need", req.str("need"), "order_status", 0, "change_aunt", 0, "price", "0", "earnest_price", "0",
                "serve_price", "0", "real_earnest_price", "0", "real_serve_price", "0", "discount_id", 0,
                "discount_price", "0", "refund", "0", "cancel_content", "", "create_time", Db.now(),
                "begin_time", beginTime));
        order.addProperty("order_number", "HL" + DAY.format(Instant.ofEpochSecond(Db.now())) + String.format("%04d", J.i(order, "id")));
        return Reply.ok("下单成功", J.obj("order_id", J.i(order, "id")));
    }

    private Object services(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (int serveId : J.ints(company(req), "serve_ids")) {
            list.add(J.obj("id", serveId, "service_name", J.str(Db.service(serveId), "name")));
        }
        return list;
    }

    private Object publish(Req req) {
        int uid = J.i(req.user(), "id");
        JsonObject company = company(req);
        int serveId = req.requiredInt("serve_id");
        if (!J.ints(company, "serve_ids").contains(serveId)) {
            throw ApiError.param("企业不提供该服务");
        }
        Db.add("demands", J.obj("user_id", uid, "company_id", J.i(company, "id"), "serve_id", serveId,
                "city", req.required("city"), "contacts", req.required("contacts"), "tel", req.required("tel"),
                "salary", req.str("salary"), "content", req.str("content"), "create_time", Db.now()));
        return Reply.ok("发布成功", null);
    }

    private static JsonObject aunt(Req req) {
        JsonObject aunt = Db.byId("aunts", req.requiredInt("aunt_id"));
        if (aunt == null) {
            throw ApiError.param("阿姨不存在");
        }
        return aunt;
    }

    private static JsonObject company(Req req) {
        JsonObject company = Db.byId("companies", req.requiredInt("company_id"));
        if (company == null) {
            throw ApiError.param("企业不存在");
        }
        return company;
    }
}
