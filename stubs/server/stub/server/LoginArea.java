// Stand-in server (test scope, not part of the app): logging in. SEND_CODE checks the
// signature LoginActivity computes and prints the code on the console (the SMS stand-in); LOGIN
// finds or makes the user by phone; SILENT answers the token's user; /user/remove ends the token.
package stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

final class LoginArea implements Area {

    /** the salt LoginActivity signs the phone with: token = md5(md5(phone) + md5(salt)) */
    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Routes routes) {
        routes.post("/user/send_code", this::sendCode);
        routes.post("/user/login", this::login);
        routes.post("/user/silent", req -> loginData(req.user(), req.token()));
        routes.post("/user/remove", this::logout);
    }

    private Object sendCode(Req req) {
        String phone = phone(req);
        if (!md5(md5(phone) + md5(SIGN_SALT)).equals(req.str("token"))) {
            throw ApiError.param("签名错误,请重试");
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        Db.CODES.put(phone, code);
        System.out.println("[短信] 发送到 " + phone + " 的验证码: " + code);
        return Reply.ok("验证码已发送", null);
    }

    private Object login(Req req) {
        String phone = phone(req);
        if (!req.has("code")) {
            throw ApiError.param("请输入验证码");
        }
        if (!req.str("code").equals(Db.CODES.get(phone))) {
            throw ApiError.param("验证码错误");
        }
        Db.CODES.remove(phone);
        JsonObject user = null;
        for (JsonObject u : Db.list("users")) {
            if (J.str(u, "phone").equals(phone)) {
                user = u;
            }
        }
        if (user == null) {
            user = Db.add("users", J.obj("phone", phone, "nick_name", "用户" + phone.substring(7),
                    "sex", 0, "header", "", "course_type_ids", new int[0]));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Db.TOKENS.put(token, J.i(user, "id"));
        return Reply.ok("登录成功", loginData(user, token));
    }

    private Object logout(Req req) {
        req.user();
        Db.TOKENS.remove(req.token());
        return Reply.ok("已退出登录", null);
    }

    private static JsonObject loginData(JsonObject user, String token) {
        return J.obj("uid", J.i(user, "id"), "token", token,
                "nick_name", J.str(user, "nick_name"), "phone", J.str(user, "phone"));
    }

    private static String phone(Req req) {
        String phone = req.str("phone");
        if (phone.isEmpty()) {
            throw ApiError.param("请输入手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.param("手机号格式不正确");
        }
        return phone;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
