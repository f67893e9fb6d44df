/*
 * The stand-in server's routes for the host's own screens (the Me tab): profile updates, a user's
 * page, the languages a host speaks, phone binding with the codes the server sends, push switches, the blacklist
 * (ChatRoutes keeps it), level figures, feedback (its files from SocialRoutes' store) and account deletion. Each
 * account's answers come from its Mine record below; the area codes, labels, spoken languages, voice-introduction
 * words and feedback types are the server's own tables.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MineRoutes {

    public static final int CODE_WRONG_VERIFY_CODE = 3001;
    public static final int CODE_NO_CODE_SENT = 3002;

    /** What the server keeps of one account for these routes. */
    public static final class Mine {
        public volatile String avatar;
        public volatile Integer gender;
        public volatile String birthday;
        public volatile String introduction;
        public volatile String height;
        public volatile String weight;
        public volatile String labels;
        public volatile String langTags;
        public volatile int unionId;
        /** The ids (in PROFILE_LANGUAGES, from 1) of the languages the host speaks. */
        public final Set<Integer> languages = ConcurrentHashMap.newKeySet();
        /** The bound phone, area code and number together, as the app sends it; null when none. */
        public volatile String phone;
        /** The last code sent to each number, as an SMS would carry it. */
        public final Map<String, String> sentCodes = new ConcurrentHashMap<>();
        public volatile boolean schedulePush = true;
        public volatile boolean friendsPush = true;
        public final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();
        public volatile boolean destroyed;
    }

    private static final Map<Long, Mine> MINE = new ConcurrentHashMap<>();
    /** Texts changed since the app's own language files, by language code: key_name, key_value and the version. */
    public static final Map<String, List<Map<String, Object>>> LANGUAGE_UPDATES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The countries whose numbers the server can text. */
    private static final String[][] AREA_CODES = {{"India", "+91"}, {"Brazil", "+55"}, {"Mexico", "+52"}};
    /** The languages a host may say she speaks: short and long name. */
    private static final String[][] PROFILE_LANGUAGES = {{"EN", "English"}, {"HI", "Hindi"}, {"ES", "Spanish"}, {"AR", "Arabic"}};
    /** The words the server gives a host to read for her voice introduction, one at a time. */
    private static final String[] VOICE_SCRIPTS = {"Hi, I love music and long talks. Call me and tell me about your day.",
            "Hello! I am cheerful and curious, and I would love to hear where you are from."};
    /** The tag groups a host picks her tags from (users/labels, and users/info beside her chosen ids). */
    static final List<Map<String, Object>> LABELS = List.of(
            Map.of("title", "Personality", "children", List.of(Map.of("id", 1, "name", "Cheerful"), Map.of("id", 2, "name", "Calm"))),
            Map.of("title", "Hobbies", "children", List.of(Map.of("id", 3, "name", "Music"), Map.of("id", 4, "name", "Travel"))));
    private static final String[] FEEDBACK_TYPES = {"Calls", "Income", "Account", "Other"};
    /** The call minutes a level needs, from level 1 up, and the call price each level may ask. */
    private static final int[] LEVEL_MINUTES = {0, 60, 300, 1200};
    private static final int[] LEVEL_PRICES = {60, 80, 120, 200};

    private MineRoutes() {
    }

    public static Mine mine(StandInServer.Account account) {
        return MINE.computeIfAbsent(account.id, id -> new Mine());
    }

    /** The profile fields of a users/updateUsers call (RegistRoutes serves the route). */
    static void updateProfile(StandInServer.Call call) {
        Mine mine = mine(call.account);
        String nickname = call.param("nickname");
        if (nickname != null) {
            if (nickname.trim().isEmpty()) throw new StandInServer.Failure(1001, "The nickname is empty");
            call.account.nickname = nickname.trim();
        }
        if (call.param("avatar_verify") != null) mine.avatar = call.param("avatar_verify");
        if (call.param("gender") != null) mine.gender = (int) call.longParam("gender");
        if (call.param("birthday") != null) mine.birthday = call.param("birthday");
        if (call.param("introduction") != null) mine.introduction = call.param("introduction");
        if (call.param("height") != null) mine.height = call.param("height");
        if (call.param("weight") != null) mine.weight = call.param("weight");
        if (call.param("labels") != null) mine.labels = call.param("labels");
        if (call.param("lang_tags") != null) mine.langTags = call.param("lang_tags");
        if (call.param("union_id") != null) mine.unionId = (int) call.longParam("union_id");
    }

    /** The profile fields of UserInfo/UserBean that this record holds. */
    static void addProfile(StandInServer.Account account, Map<String, Object> info) {
        Mine mine = mine(account);
        info.put("avatar", mine.avatar);
        info.put("gender", mine.gender == null ? 0 : mine.gender);
        info.put("birthday", mine.birthday);
        info.put("introduction", mine.introduction);
        info.put("height", mine.height);
        info.put("weight", mine.weight);
        info.put("labels", mine.labels);
        info.put("lang_tags", mine.langTags);
        info.put("union_id", mine.unionId);
        String phone = mine.phone;
        for (String[] area : AREA_CODES) {
            if (phone != null && phone.startsWith(area[1])) {
                info.put("area_code", area[1]);
                info.put("phone_num", phone.substring(area[1].length()));
            }
        }
    }

    /** The long names of the languages the host speaks, in the table's order; null when none. */
    static List<String> languages(StandInServer.Account account) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < PROFILE_LANGUAGES.length; i++) {
            if (mine(account).languages.contains(i + 1)) names.add(PROFILE_LANGUAGES[i][1]);
        }
        return names.isEmpty() ? null : names;
    }

    /** The level that the host's call minutes reach, from 1. */
    static int level(StandInServer.Account account) {
        int level = 0;
        while (level < LEVEL_MINUTES.length && account.callSeconds / 60 >= LEVEL_MINUTES[level]) level++;
        return level;
    }

    static void register(StandInServer server) {
        registerProfile(server);
        registerPhone(server);
        registerSettings(server);
        // The texts of a language that are newer than the version the app has.
        server.route("/v2/platform/language/dynamic_updating", call -> {
            long version = call.longParam("dynamic_version");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> text : LANGUAGE_UPDATES.getOrDefault(String.valueOf(call.param("lang_code")), List.of())) {
                long at = ((Number) text.get("version")).longValue();
                if (at <= call.longParam("dynamic_version")) continue;
                list.add(Map.of("key_name", text.get("key_name"), "key_value", text.get("key_value")));
                version = Math.max(version, at);
            }
            return Map.of("dynamic_version", version, "list", list);
        });
        server.routeSignedIn("/v2/platform/users/callLevelInfo", call -> levelInfo(call.account));
        server.routeSignedIn("/v2/platform/users/getFeedbackTypes", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < FEEDBACK_TYPES.length; i++) list.add(Map.of("id", i + 1, "name", FEEDBACK_TYPES[i]));
            return Map.of("list", list);
        });
        server.routeSignedIn("/v2/platform/users/feedback", call -> {
            int type = (int) call.longParam("feedback_type");
            String content = call.param("content");
            if (type < 1 || type > FEEDBACK_TYPES.length) throw new StandInServer.Failure(1001, "Choose a feedback type");
            if (content == null || content.trim().isEmpty()) throw new StandInServer.Failure(1001, "Describe the problem");
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("type", type);
            entry.put("content", content);
            entry.put("call_project", call.param("call_project"));
            // The screenshots and the video are files the host uploaded before, sent by key.
            List<String> files = new ArrayList<>();
            if (call.body != null && call.body.has("res_url") && call.body.get("res_url").isJsonArray()) {
                for (com.google.gson.JsonElement key : call.body.getAsJsonArray("res_url")) {
                    files.add(server.social().fileUrl(server.social().uploadedKey(call, key.getAsString())));
                }
            }
            String video = call.param("video_url");
            if (video != null && !video.isEmpty()) files.add(server.social().fileUrl(server.social().uploadedKey(call, video)));
            if (files.isEmpty()) throw new StandInServer.Failure(1001, "Add a screenshot or a video");
            entry.put("files", files);
            mine(call.account).feedback.add(entry);
            return null;
        });
    }

    private static void registerProfile(StandInServer server) {
        // Only the fields sent change; update_op_type says which screen sent them.
        server.routeSignedIn("/v2/platform/users/labels", call -> LABELS);
        server.routeSignedIn("/v2/platform/users/voiceIntroductionMsg", call ->
                Map.of("voice_msg", VOICE_SCRIPTS[RANDOM.nextInt(VOICE_SCRIPTS.length)]));
        server.routeSignedIn("/v2/platform/users/languageList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < PROFILE_LANGUAGES.length; i++) {
                list.add(Map.of("id", i + 1, "language_sort", PROFILE_LANGUAGES[i][0], "language_long", PROFILE_LANGUAGES[i][1],
                        "is_selected", mine(call.account).languages.contains(i + 1)));
            }
            return Map.of("language_list", list);
        });
        // The app sends select_languages once per id (the form parser joins them with commas).
        server.routeSignedIn("/v2/platform/users/selectLanguage", call -> {
            List<Integer> ids = new ArrayList<>();
            for (String id : String.valueOf(call.param("select_languages")).split(",")) {
                int n = id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) : 0;
                if (n < 1 || n > PROFILE_LANGUAGES.length) throw new StandInServer.Failure(1001, "Choose a language");
                ids.add(n);
            }
            mine(call.account).languages.clear();
            mine(call.account).languages.addAll(ids);
            return null;
        });
        // A user's page: the user and how many like them.
        server.routeSignedIn("/v2/platform/users/userProfile", call -> {
            StandInServer.Account user = server.account(call.longParam("view_user_id"));
            if (user == null) throw new StandInServer.Failure(1004, "No such user");
            long likedBy = server.social().followers(user.id).size();
            Map<String, Object> page = new LinkedHashMap<>();
            Map<String, Object> info = UserRoutes.userInfo(user);
            info.remove("token");
            page.put("view_user_info", info);
            page.put("like_count", likedBy);
            page.put("selected_languages", languages(user));
            page.put("followers", likedBy);
            page.put("post_count", 0);
            page.put("gift_list", List.of());
            page.put("album", List.of());
            // No gifts, voice introduction or ranking are kept, so the page shows none.
            page.put("top_fan_info", Map.of("top_fan_avatar", "", "total_income", "0", "user_id", 0));
            page.put("voice_info", Map.of("user_id", user.id, "voice_duration", 0, "voice_url", ""));
            page.put("last_month_rank", "");
            page.put("online_time", user.token == null ? "Offline" : "Online");
            page.put("distance", "");
            return page;
        });
    }

    private static void registerPhone(StandInServer server) {
        server.route("/v2/platform/users/countryPhoneAreaCode", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] area : AREA_CODES) list.add(Map.of("country", area[0], "area_code", area[1]));
            return Map.of("list", list);
        });
        // The code goes to the number (area code and number together); here it is kept for the SMS.
        server.routeSignedIn("/v2/platform/users/bindVerificationCode", call -> sendCode(call, call.param("phone_num")));
        server.routeSignedIn("/v2/platform/users/sendPhoneMsg", call ->
                sendCode(call, call.param("area_code") + call.param("phone_num")));
        server.routeSignedIn("/v2/platform/users/bindPhone", call -> {
            String phone = call.param("phone_num");
            checkCode(call, phone, call.param("verification_code"));
            mine(call.account).phone = phone;
            return null;
        });
        server.routeSignedIn("/v2/platform/users/unBindPhone", call -> {
            mine(call.account).phone = null;
            return null;
        });
        server.routeSignedIn("/v2/platform/users/bindPhoneStatus", call -> {
            String phone = mine(call.account).phone;
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("is_show_entrance", true);
            status.put("is_bind", phone != null);
            status.put("phone_num", phone);
            return status;
        });
        // Checks a code sent to the bound number before it is changed; a host with none binds the number checked.
        server.routeSignedIn("/v2/platform/users/currPhoneCheck", call -> {
            String phone = call.param("area_code") + call.param("phone_num");
            String bound = mine(call.account).phone;
            if (bound != null && !phone.equals(bound)) throw new StandInServer.Failure(1001, "This is not your phone number");
            checkCode(call, phone, call.param("msg_code"));
            mine(call.account).phone = phone;
            return Map.of("extra", phone);
        });
    }

    private static Object sendCode(StandInServer.Call call, String phone) {
        if (phone == null || !phone.matches("\\+\\d{1,4}\\d{6,14}")) throw new StandInServer.Failure(1001, "Invalid phone number");
        mine(call.account).sentCodes.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return null;
    }

    private static void checkCode(StandInServer.Call call, String phone, String code) {
        String sent = phone == null ? null : mine(call.account).sentCodes.get(phone);
        if (sent == null) throw new StandInServer.Failure(CODE_NO_CODE_SENT, "Get a verification code first");
        if (!sent.equals(code)) throw new StandInServer.Failure(CODE_WRONG_VERIFY_CODE, "Incorrect verification code");
        mine(call.account).sentCodes.remove(phone);
    }

    private static void registerSettings(StandInServer server) {
        server.routeSignedIn("/v2/platform/users/pushSwitch", call -> {
            Mine mine = mine(call.account);
            return Map.of("schedule_push", mine.schedulePush, "intimacy_friends_push", mine.friendsPush);
        });
        // 1 turns a switch on, 2 off, 0 leaves it.
        server.routeSignedIn("/v2/platform/users/togglePushSwitch", call -> {
            Mine mine = mine(call.account);
            long schedule = call.longParam("schedule_push");
            long friends = call.longParam("intimacy_friends_push");
            if (schedule != 0) mine.schedulePush = schedule == 1;
            if (friends != 0) mine.friendsPush = friends == 1;
            return null;
        });
        server.routeSignedIn("/v2/platform/users/blacklist", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : ChatRoutes.of(call.account).blocked) {
                StandInServer.Account user = server.account(id);
                if (user == null) continue;
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", id);
                entry.put("nickname", user.nickname);
                entry.put("avatar", mine(user).avatar);
                list.add(entry);
            }
            return list;
        });
        // The account goes: its session ends, so the app's next call is told to log in again.
        server.routeSignedIn("/v2/platform/users/destroy", call -> {
            mine(call.account).destroyed = true;
            server.issueToken(call.account);
            return null;
        });
    }

    /** CallLevelInfo: the host's level from its call minutes, its figures and every level's reward. */
    private static Map<String, Object> levelInfo(StandInServer.Account account) {
        int level = level(account);
        long minutes = account.callSeconds / 60;
        long average = account.calls == 0 ? 0 : account.callSeconds / account.calls;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("level", level);
        info.put("level_img", "");
        info.put("level_reward", String.valueOf(LEVEL_PRICES[level - 1]));
        info.put("total_call_duration", minutes + " min");
        info.put("average_call_duration", average + " s");
        info.put("average_call_duration_rule", "The average length of your calls, in seconds");
        info.put("level_reward_rule", "A higher level may ask a higher call price");
        info.put("refresh_time", 0);
        info.put("level_chart_location", Map.of("chart_img", "", "img_size", List.of(1, 1),
                "chart_total_location", List.of(LEVEL_MINUTES.length, LEVEL_MINUTES.length), "chart_location", List.of(level, level)));
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (int i = 0; i < LEVEL_MINUTES.length; i++) {
            rewards.add(Map.of("level", i + 1, "level_img", "", "level_reward", String.valueOf(LEVEL_PRICES[i]),
                    "call_price_min", String.valueOf(LEVEL_PRICES[i])));
        }
        info.put("all_level_reward", rewards);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("income", String.valueOf(account.earned));
        data.put("work_time", minutes + " min");
        data.put("private_call", List.of());
        data.put("match_call", List.of());
        info.put("data_view", data);
        info.put("chat_price", String.valueOf(LEVEL_PRICES[level - 1]));
        return info;
    }
}
