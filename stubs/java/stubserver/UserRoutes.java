/*
 * The stand-in server's account routes (UserService, CommonService): social and visitor login, ID + password login,
 * the registration check, token refresh, the user's own info and password; and the users/ calls the main screen makes
 * as it starts (host info, config, checks, income, banners, broadcasts, action limits and reports).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserRoutes {

    /** The social login types that SocialAuthManager names: 1 Google, 2 Facebook, 3 visitor (a device token). */
    private static final int TYPE_VISITOR = 3;

    /** The server's settings that users/config hands out: the quick-reply length and the heartbeat period (and the program limits). */
    private static final int QUICK_REPLY_MAX = 200;
    private static final int HEART_INTERVAL_SECONDS = 10;
    /** The exchange rate of the host's diamonds. */
    private static final int DIAMONDS_PER_DOLLAR = 100;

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
            register.put("need_register", !account.registered);
            register.put("phone_num", "");
            register.put("area_code", "");
            register.put("is_show_phone", false);
            register.put("users", userInfo(account));
            return register;
        });
        server.routeSignedIn("/v2/platform/users/refreshToken", call -> {
            server.refreshToken(call.account);
            return userInfo(call.account);
        });
        server.routeSignedIn("/v2/platform/users/password", call -> {
            Map<String, Object> pwd = new LinkedHashMap<>();
            pwd.put("id", call.account.id);
            pwd.put("pwd", call.account.password);
            return pwd;
        });
        registerMainScreen(server);
    }

    /** What the main screen asks for as it starts: the host's info and income, the checks, banners and broadcasts. */
    private static void registerMainScreen(StandInServer server) {
        // AnchorInfo: the balance, the income and the user's own record.
        server.routeSignedIn("/v2/platform/users/info", call -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", call.account.id);
            info.put("diamonds", call.account.diamonds);
            info.put("all", call.account.earned);
            info.put("call_price", String.valueOf(CallRoutes.DEFAULT_PRICE));
            List<String> languages = MineRoutes.languages(call.account);
            info.put("selected_languages", languages == null ? null : String.join(", ", languages));
            info.put("labels", MineRoutes.LABELS);
            Map<String, Object> user = userInfo(call.account);
            // The name of the union the host joined (its union_id), from the unions RegistRoutes holds.
            RegistRoutes.Union union = server.regist.unionById(MineRoutes.mine(call.account).unionId);
            user.put("union_name", union == null ? null : union.name);
            info.put("user", user);
            return info;
        });
        server.route("/v2/platform/users/config", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("quick_reply_content_max", QUICK_REPLY_MAX);
            config.put("heart_interval_time", HEART_INTERVAL_SECONDS);
            Map<String, Object> program = new LinkedHashMap<>();
            program.put("title_length", ChatRoutes.PROGRAM_TITLE_MAX);
            program.put("max_price", ChatRoutes.PROGRAM_PRICE_MAX);
            program.put("tips", "A program is something you offer in a chat, such as a song; the user pays its price in coins to ask for it.");
            program.put("program", "Add a program for users to ask for.");
            program.put("video_room_tips", "Keep your face in the picture and be friendly; calls are billed by the minute.");
            program.put("video_second", 30);
            program.put("video_second_tips", "Greet the user within the first 30 seconds of the call.");
            config.put("program_guides_config", program);
            return config;
        });
        // This server asks no one to bind a phone (the exam a new host takes is in WorkRoutes).
        server.routeSignedIn("/v2/platform/users/forceBindPhone", call -> Map.of("is_force", false));
        server.routeSignedIn("/v2/platform/users/faceCertificationStatus", call -> {
            Map<String, Object> face = new LinkedHashMap<>();
            face.put("video_status", call.account.faceStatus);
            face.put("video_url", call.account.faceVideoUrl);
            return face;
        });
        // WorkResponse: the call-time cards from the host's calls; the new-host guide until its end is reported.
        server.routeSignedIn("/v2/platform/users/incomeData", call -> {
            StandInServer.Account account = call.account;
            long minutes = account.callSeconds / 60;
            long average = account.calls == 0 ? 0 : account.callSeconds / account.calls;
            Map<String, Object> work = new LinkedHashMap<>();
            work.put("total_call_duration", callDuration("Total call time",
                    "The length of all the calls you have taken, in minutes.", minutes, minutes + " min"));
            work.put("average_call_duration", callDuration("Average call time",
                    "The average length of your calls, in seconds.", average, average + " s"));
            work.put("show_new_guide", account.actions.stream().noneMatch(a -> "new_guide_end".equals(a.source)));
            // Today's figures: this server keeps one day of calls, all of them today's.
            Map<String, Object> today = new LinkedHashMap<>();
            today.put("time", minutes + " min");
            today.put("coins", String.valueOf(account.earned));
            today.put("calls", String.valueOf(account.calls));
            today.put("average", average + " s");
            today.put("tips", "Calls taken today, their length, and the diamonds they earned.");
            work.put("today_data", today);
            Map<String, Object> income = new LinkedHashMap<>();
            income.put("diamonds", String.valueOf(account.diamonds));
            income.put("dollar", String.format(java.util.Locale.US, "%.2f", account.diamonds / (double) DIAMONDS_PER_DOLLAR));
            income.put("text", "Diamonds you can withdraw");
            work.put("anchor_income", income);
            return work;
        });
        // The broadcasts are the square's newest earnings (SocialRoutes); the activity banners are in WorkEvents.
        server.routeSignedIn("/v2/platform/users/broadcastListV2", call -> Map.of("list", Map.of("square", server.social().broadcasts())));
        // Whether the user may do the action that queryType names (to peerId): this server sets no limits, so a
        // signed-in account may; code 0 with no data lets the click go on.
        server.routeSignedIn("/v2/platform/users/popWindow", call -> null);
        server.routeSignedIn("/v2/platform/users/reportUserAction", call -> {
            String source = call.param("source");
            if (source == null || source.isEmpty()) throw new StandInServer.Failure(1001, "No action");
            call.account.actions.add(new StandInServer.Action(source,
                    call.param("target_id") == null ? null : call.longParam("target_id")));
            return null;
        });
    }

    /** A TotalCallDuration card with no milestones. */
    private static Map<String, Object> callDuration(String title, String tips, long value, String text) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("title", title);
        card.put("tips", tips);
        card.put("current_val_int", value);
        card.put("current_val_str", text);
        card.put("call_node", List.of());
        return card;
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
        MineRoutes.addProfile(account, info);
        return info;
    }
}
