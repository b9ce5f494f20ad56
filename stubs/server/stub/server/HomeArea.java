// Stand-in server (test scope, not part of the app): the home tab. INDEX answers the
// home page of a city (services shown on the home page, the city's banners and ad, its companies
// and aunts with their ratings, a page at a time); SET_CITY stores the user's city, 10065 for a
// city the platform does not serve; ALL_SERVE lists every service.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HomeArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.post("/home_page/index", this::index);
        routes.post("/user/set_city", this::setCity);
        routes.post("/home_page/all_serve", req -> services(false));
    }

    private Object index(Req req) {
        req.userOrNull();
        int cityId = city(req);
        List<JsonObject> companies = new ArrayList<>();
        for (JsonObject c : Db.list("companies")) {
            if (Db.inArea(J.i(c, "area_id"), cityId)) {
                companies.add(company(c));
            }
        }
        List<JsonObject> aunts = new ArrayList<>();
        for (JsonObject a : Db.list("aunts")) {
            if (Db.inArea(J.i(a, "area_id"), cityId)) {
                aunts.add(AuntArea.item(a));
            }
        }
        return J.obj("have_class", Db.list("courses").isEmpty() ? 0 : 1,
                "service_phone", J.str(Db.object("app"), "service_phone"),
                "serve", services(true),
                "banner", ofCity("banners", cityId, "type", "url", "img"),
                "activity", ofCity("activities", cityId, "url", "img"),
                "goods_company", req.page(companies),
                "goods_aunt", req.page(aunts));
    }

    private Object setCity(Req req) {
        JsonObject user = req.userOrNull();
        int cityId = city(req);
        if (!Db.cityOpen(cityId)) {
            return Reply.of(Reply.CITY_NOT_OPEN, "当前城市还未开通", null);
        }
        if (user != null) {
            user.addProperty("city_id", cityId);
        }
        return Reply.ok("设置成功", null);
    }

    /** a company as the lists show it (HomeDTO.DataBean.GoodsCompanyBean), with its ratings */
    static JsonObject company(JsonObject company) {
        List<JsonObject> comments = Ratings.ofCompany(J.i(company, "id"));
        JsonObject o = J.pick(company, "company_name", "company_img", "order_count");
        o.addProperty("company_id", J.i(company, "id"));
        o.addProperty("comment_count", comments.size());
        o.addProperty("comment_by_company", Ratings.average(comments, Ratings.COMPANY_STAR));
        o.addProperty("satisfaction", Ratings.satisfaction(comments, Ratings.COMPANY_STAR));
        return o;
    }

    /** the top-level services (ServeBean), all or those shown on the home page (home 1) */
    private static List<JsonObject> services(boolean homeOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : Db.list("services")) {
            if (!homeOnly || J.i(s, "home") == 1) {
                list.add(J.pick(s, "id", "name", "img"));
            }
        }
        return list;
    }

    private static List<JsonObject> ofCity(String table, int cityId, String... keys) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : Db.where(table, "city_id", cityId)) {
            list.add(J.pick(o, keys));
        }
        return list;
    }

    /** "city_id": a city of the city data; 1013 otherwise */
    private static int city(Req req) {
        int cityId = req.requiredInt("city_id");
        if (Db.city(cityId) == null) {
            throw ApiError.param("参数错误:city_id");
        }
        return cityId;
    }
}
