/*
 * The stand-in server's account routes (UserService, CommonService): social and visitor login, ID + password login,
 * the registration check, token refresh, the user's own info and password.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class UserRoutes {

    /** The social login types that SocialAuthManager names: 1 Google, 2 Facebook, 3 visitor (a device token). */
    private static final int TYPE_VISITOR = 3;

    private UserRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/v2/platform/users/socialLogin", call -> {
            int type = (int) call.longParam("type_id");
            String token = call.param("third_token");
            if (type < 1 || type > TYPE_VISITOR || token == null || token.isEmpty()) {
                throw new StandInServer.Failure(1001, "Login failed");
            }
            // A visitor is known by the device id in its token; other accounts by their token.
            String openId = token;
            if (type == TYPE_VISITOR) {
                JsonObject payload = StandInServer.jwtPayload(token);
                if (payload == null || !payload.has("did")) throw new StandInServer.Failure(1001, "Login failed");
                openId = payload.get("did").getAsString();
            }
            String key = type + ":" + openId;
            Long id = server.identity(key);
            StandInServer.Account account = id == null ? null : server.account(id);
            if (account == null) {
                account = server.createAccount(type);
                String nickname = call.param("nickname");
                account.nickname = nickname == null || nickname.isEmpty() ? "Guest" + account.id : nickname;
                account.location = call.param("location");
                server.remember(key, account);
            }
            server.issueToken(account);
            return userInfo(account);
        });
        server.route("/v2/platform/users/accountLogin", call -> {
            StandInServer.Account account = server.account(call.longParam("id"));
            if (account == null || !account.password.equals(call.param("password"))) {
                throw new StandInServer.Failure(StandInServer.CODE_WRONG_PASSWORD, "Incorrect ID or password");
            }
            server.issueToken(account);
            return userInfo(account);
        });
        // Asked right after a social login, before the app has stored the new token.
        server.route("/v2/platform/users/getRegisterInfo", call -> {
            StandInServer.Account account = server.account(call.longParam("user_id"));
            if (account == null) throw new StandInServer.Failure(1004, "No such user");
            Map<String, Object> register = new LinkedHashMap<>();
            register.put("need_register", account.nickname == null || account.nickname.isEmpty());
            register.put("phone_num", "");
            register.put("area_code", "");
            register.put("is_show_phone", false);
            register.put("users", userInfo(account));
            return register;
        });
        server.routeSignedIn("/v2/platform/users/refreshToken", call -> {
            server.issueToken(call.account);
            return userInfo(call.account);
        });
        server.routeSignedIn("/v2/platform/users/password", call -> {
            Map<String, Object> pwd = new LinkedHashMap<>();
            pwd.put("id", call.account.id);
            pwd.put("pwd", call.account.password);
            return pwd;
        });
    }

    /** The account in the fields of UserInfo. */
    static Map<String, Object> userInfo(StandInServer.Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", account.id);
        info.put("token", account.token);
        info.put("nickname", account.nickname);
        info.put("login_type", account.loginType);
        info.put("diamonds", account.diamonds);
        info.put("role", 1);
        return info;
    }
}
