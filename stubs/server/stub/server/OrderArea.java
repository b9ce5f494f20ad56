// Stand-in server (test scope, not part of the app): the user's orders. ORDER_LIST
// pages the token user's orders of a tab (status 1 进行中, 2 待评价, 3 已完成, 4 售后; 0 all),
// newest first; ORDER_INFO answers one order with its address, aunts, company and money;
// CANCEL answers the reasons and CANCEL_ORDER cancels an order that still may be (7 已取消, or
// 6 取消待处理 when money was paid); ANEW_SELECT_AUNT lists the aunts of the order's company and
// sub-service and CONFIRM_AUNT sets one of them on an order waiting for a new aunt; USE_DISCOUNT
// lists the user's usable coupons of a company and service; PAY_ORDER answers the WeChat (1) or
// Alipay (2) pay request for what the order's status asks (3 定金, 4 尾款, 9 续费) less the coupon,
// and marks nothing paid; RENEW_LIST lists the order's paid renewals.
package stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class OrderArea implements Area {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.of("Asia/Shanghai"));
    /** order_status → status_message (Constant 0-11) */
    private static final String[] STATUS = {"待商家接单", "已选好阿姨", "议价中", "待支付定金", "待支付尾款", "服务中",
            "取消待处理", "已取消", "待服务", "待续费", "待评价", "已完成"};
    /** the statuses of each tab (index = the "status" sent; 0 all) */
    private static final List<List<Integer>> TABS = Arrays.asList(
            Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11),
            Arrays.asList(0, 1, 2, 3, 4, 5, 8, 9),
            Arrays.asList(10),
            Arrays.asList(11),
            Arrays.asList(6, 7));
    private static final List<Integer> CANCELLABLE = Arrays.asList(0, 1, 2, 3, 4, 8);
    private static final int WAITING_AUNT = 1;
    private static final int CANCELLING = 6;
    private static final int CANCELLED = 7;
    private static final int PAY_WEIXIN = 1;
    private static final int PAY_ZHIFUBAO = 2;

    @Override
    public void register(Routes routes) {
        routes.post("/order/order_list", this::list);
        routes.post("/order/order_info", this::info);
        routes.post("/order/cancel", req -> {
            req.user();
            List<String> reasons = new ArrayList<>();
            for (JsonObject r : Db.list("cancel_reasons")) {
                reasons.add(J.str(r, "reason"));
            }
            return reasons;
        });
        routes.post("/order/cancel_order", this::cancel);
        routes.post("/order/anew_select_aunt", req -> req.page(aunts(CommentArea.order(req))));
        routes.post("/order/confirm_aunt", this::confirmAunt);
        routes.post("/order/use_discount", this::coupons);
        routes.post("/pay/pay_order", this::pay);
        routes.post("/order/renew_list", this::renewals);
    }

    private Object list(Req req) {
        int uid = J.i(req.user(), "id");
        int tab = req.integer("status", 0);
        if (tab < 0 || tab >= TABS.size()) {
            throw ApiError.param("参数错误:status");
        }
        List<JsonObject> orders = Db.where("orders", o -> J.i(o, "user_id") == uid && TABS.get(tab).contains(J.i(o, "order_status")));
        orders.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "create_time")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : req.page(orders)) {
            JsonObject company = company(order);
            JsonObject o = J.pick(order, "id", "order_status", "company_id", "create_time", "earnest_price", "serve_price",
                    "price", "change_aunt");
            o.addProperty("status_message", STATUS[J.i(order, "order_status")]);
            o.addProperty("name", J.str(Db.service(J.i(order, "son_serve_id")), "name"));
            o.addProperty("serve_id", J.i(order, "son_serve_id"));
            o.addProperty("company_name", J.str(company, "company_name"));
            o.addProperty("company_img", J.str(company, "company_img"));
            o.addProperty("tel", J.str(company, "tel"));
            o.addProperty("begin_time", DAY.format(Instant.ofEpochSecond(J.l(order, "begin_time"))));
            list.add(o);
        }
        return list;
    }

    private Object info(Req req) {
        JsonObject order = CommentArea.order(req);
        JsonObject company = company(order);
        JsonObject o = J.pick(order, "order_number", "order_status", "company_id", "create_time", "change_aunt", "price",
                "earnest_price", "serve_price", "real_earnest_price", "real_serve_price", "refund", "discount_price");
        o.addProperty("order_id", J.i(order, "id"));
        o.addProperty("status_message", STATUS[J.i(order, "order_status")]);
        o.addProperty("company", J.str(company, "company_name"));
        o.addProperty("company_tel", J.str(company, "tel"));
        o.addProperty("complaint_tel", J.str(company, "complaint_tel"));
        o.addProperty("serve_id", J.i(order, "son_serve_id"));
        o.addProperty("serve_name", J.str(Db.service(J.i(order, "son_serve_id")), "name"));
        o.addProperty("serve_time", DAY.format(Instant.ofEpochSecond(J.l(order, "begin_time"))));
        JsonObject address = Db.byId("addresses", J.i(order, "address_id"));
        if (address == null) {
            address = new JsonObject();
        }
        o.add("address", J.obj("user_name", J.str(address, "name"), "phone", J.str(address, "phone"),
                "area", J.str(address, "area"), "address", J.str(address, "address")));
        List<JsonObject> aunts = new ArrayList<>();
        for (int auntId : J.ints(order, "aunt_ids")) {
            aunts.add(J.obj("id", auntId, "photo", J.str(Db.byId("aunts", auntId), "photo")));
        }
        o.add("aunt_photo", J.array(aunts));
        o.addProperty("renew_count", renewalsOf(order).size());
        return o;
    }

    private Object cancel(Req req) {
        JsonObject order = CommentArea.order(req);
        String reason = req.str("cancel_content");
        if (reason.isEmpty()) {
            throw ApiError.param("请先选择取消原因");
        }
        if (!CANCELLABLE.contains(J.i(order, "order_status"))) {
            throw ApiError.param("订单" + STATUS[J.i(order, "order_status")] + ",不能取消");
        }
        boolean paid = J.d(order, "real_earnest_price") > 0 || J.d(order, "real_serve_price") > 0;
        order.addProperty("order_status", paid ? CANCELLING : CANCELLED);
        order.addProperty("cancel_content", reason);
        return Reply.ok("取消成功", null);
    }

    /** the aunts of the order's company who offer its sub-service */
    private static List<JsonObject> aunts(JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject aunt : Db.list("aunts")) {
            if (J.ints(aunt, "company_ids").contains(J.i(order, "company_id"))
                    && J.ints(aunt, "son_serve_ids").contains(J.i(order, "son_serve_id"))) {
                list.add(AuntArea.item(aunt));
            }
        }
        return list;
    }

    private Object confirmAunt(Req req) {
        JsonObject order = CommentArea.order(req);
        int auntId = req.requiredInt("aunt_id");
        if (J.i(order, "order_status") != WAITING_AUNT || J.i(order, "change_aunt") != 1) {
            throw ApiError.param("该订单不需要更换阿姨");
        }
        if (aunts(order).stream().noneMatch(a -> J.i(a, "aunt_id") == auntId)) {
            throw ApiError.param("该阿姨不能服务此订单");
        }
        order.add("aunt_ids", J.array(Arrays.asList(auntId)));
        order.addProperty("change_aunt", 0);
        return Reply.ok("选择成功", null);
    }

    private Object coupons(Req req) {
        int uid = J.i(req.user(), "id");
        int companyId = req.requiredInt("company_id");
        int serveId = req.requiredInt("serve_id");
        List<JsonObject> owned = Db.where("user_coupons", "user_id", uid);
        owned.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "get_time")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject owning : owned) {
            JsonObject coupon = usable(owning, companyId, serveId);
            if (coupon != null) {
                list.add(J.obj("d_id", J.i(owning, "id"), "name", J.str(coupon, "name"),
                        "company", J.str(Db.byId("companies", companyId), "company_name"), "money", J.str(coupon, "money"),
                        "end_time", DAY.format(Instant.ofEpochSecond(J.l(coupon, "end_time")))));
            }
        }
        return list;
    }

    /** the coupon of a user's coupon if it is unused, unexpired and for this company and (sub-)service, else null */
    private static JsonObject usable(JsonObject owning, int companyId, int serveId) {
        JsonObject coupon = Db.byId("coupons", J.i(owning, "coupon_id"));
        JsonObject service = Db.parentService(serveId);
        if (coupon == null || J.i(owning, "used") == 1 || J.l(coupon, "end_time") <= Db.now()
                || J.i(coupon, "company_id") != companyId) {
            return null;
        }
        int couponServe = J.i(coupon, "serve_id");
        return couponServe == serveId || (service != null && J.i(service, "id") == couponServe) ? coupon : null;
    }

    private Object pay(Req req) {
        int uid = J.i(req.user(), "id");
        JsonObject order = CommentArea.order(req);
        int payType = req.requiredInt("pay_type");
        String what;
        String price;
        switch (J.i(order, "order_status")) {
            case 3:
                what = "定金";
                price = J.str(order, "earnest_price");
                break;
            case 4:
                what = "尾款";
                price = J.str(order, "serve_price");
                break;
            case 9:
                what = "续费";
                price = J.str(order, "price");
                break;
            default:
                throw ApiError.param("订单" + STATUS[J.i(order, "order_status")] + ",不需要支付");
        }
        BigDecimal amount = new BigDecimal(price);
        int discountId = req.integer("discount_id", 0);
        if (discountId != 0) {
            JsonObject owning = Db.byId("user_coupons", discountId);
            JsonObject coupon = owning == null || J.i(owning, "user_id") != uid ? null
                    : usable(owning, J.i(order, "company_id"), J.i(order, "son_serve_id"));
            if (coupon == null) {
                throw ApiError.param("优惠券不可用");
            }
            amount = amount.subtract(new BigDecimal(J.str(coupon, "money"))).max(BigDecimal.ZERO);
        }
        String total = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        String subject = J.str(Db.service(J.i(order, "son_serve_id")), "name") + what;
        String tradeNo = J.str(order, "order_number") + "_" + Db.now();
        String message = "请支付" + subject + "¥" + total;
        // The "sign" is the hex of Java's String.hashCode over the trade number, total and nonce,
        // which differs from WeChat Pay's app-pay sign: that one is a digest of all the sorted
        // parameters together with the merchant key.
        if (payType == PAY_WEIXIN) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            return Reply.ok(message, J.obj("appid", "wx_stub_app", "partnerid", "1900000109", "prepayid", "wx" + tradeNo,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(Db.now()),
                    "sign", Integer.toHexString((tradeNo + total + nonce).hashCode())));
        }
        if (payType == PAY_ZHIFUBAO) {
            // The "sign" here is the hex of String.hashCode over trade number and total, which
            // differs from Alipay's RSA2 sign: that one is an RSA signature over the whole sorted
            // parameter string. biz_content is also appended as raw JSON, while Alipay's order
            // string carries URL-encoded values.
            return Reply.ok(message, "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + J.obj("out_trade_no", tradeNo, "total_amount", total, "subject", subject)
                    + "&sign_type=RSA2&sign=" + Integer.toHexString((tradeNo + total).hashCode()));
        }
        throw ApiError.param("参数错误:pay_type");
    }

    private Object renewals(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject renewal : renewalsOf(CommentArea.order(req))) {
            list.add(J.pick(renewal, "create_time", "money", "discount_money"));
        }
        return list;
    }

    /** the order's paid renewals, oldest first */
    private static List<JsonObject> renewalsOf(JsonObject order) {
        List<JsonObject> list = Db.where("renewals", r -> J.i(r, "order_id") == J.i(order, "id") && J.i(r, "paid") == 1);
        list.sort(Comparator.comparingLong((JsonObject r) -> J.l(r, "create_time")));
        return list;
    }

    private static JsonObject company(JsonObject order) {
        JsonObject company = Db.byId("companies", J.i(order, "company_id"));
        return company == null ? new JsonObject() : company;
    }
}
