// Stand-in server (test scope, not part of the app): the user's addresses. ADDRESS_LIST
// lists the token's user's addresses (the default first); ADD_ADDRESS adds one (address_id "") or
// edits the one named; DELETE_ADDRESS removes one; DEFAULT_ADDRESS makes one the only default.
// Table "addresses": {id, user_id, name, phone, area, address, location "lat,lng", is_default}.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AddressArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.post("/user/address_list", req -> ofUser(J.i(req.user(), "id")));
        routes.post("/user/add_address", this::add);
        routes.post("/user/delete_address", this::delete);
        routes.post("/user/default_address", this::setDefault);
    }

    /** the user's addresses as the app's AddressBean (address_id), the default first */
    static List<JsonObject> ofUser(int uid) {
        List<JsonObject> addresses = Db.where("addresses", "user_id", uid);
        addresses.sort(Comparator.comparingInt((JsonObject a) -> -J.i(a, "is_default")).thenComparingInt(a -> J.i(a, "id")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : addresses) {
            JsonObject o = J.pick(a, "name", "phone", "area", "address", "location", "is_default");
            o.addProperty("address_id", J.i(a, "id"));
            list.add(o);
        }
        return list;
    }

    private Object add(Req req) {
        int uid = J.i(req.user(), "id");
        JsonObject fields = J.obj("user_id", uid, "name", req.required("name"), "phone", req.required("phone"),
                "area", req.required("area"), "address", req.required("address"), "location", req.required("location"));
        if (!req.has("address_id")) {
            // the user's first address becomes the default
            fields.addProperty("is_default", Db.where("addresses", "user_id", uid).isEmpty() ? 1 : 0);
            Db.add("addresses", fields);
            return Reply.ok("添加成功", null);
        }
        JsonObject address = own(req, uid);
        for (String key : fields.keySet()) {
            address.add(key, fields.get(key));
        }
        return Reply.ok("修改成功", null);
    }

    private Object delete(Req req) {
        Db.remove("addresses", J.i(own(req, J.i(req.user(), "id")), "id"));
        return Reply.ok("删除成功", null);
    }

    private Object setDefault(Req req) {
        int uid = J.i(req.user(), "id");
        JsonObject address = own(req, uid);
        for (JsonObject a : Db.where("addresses", "user_id", uid)) {
            a.addProperty("is_default", a == address ? 1 : 0);
        }
        return Reply.ok("设置成功", null);
    }

    /** the address named by address_id, if it is the user's; else 1013 */
    private static JsonObject own(Req req, int uid) {
        JsonObject address = Db.byId("addresses", req.requiredInt("address_id"));
        if (address == null || J.i(address, "user_id") != uid) {
            throw ApiError.param("地址不存在");
        }
        return address;
    }
}
