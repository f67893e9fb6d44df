/*
 * The stand-in server's chat routes (MessageService and the UserService calls of the chat screens): peers' info,
 * sending and reading messages, quick replies and their groups, the AI reply tip, remarks and the blacklist, the
 * private-media settings, a virtual anchor's album and profile, the host's programs (guide templates), intimacy, the
 * gift tip and the languages a chat translates into. Each
 * account's chat state is kept here (ChatState); every answer is computed from the request and that state. A message
 * sent goes on to its receiver through the RTM relay.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChatRoutes {

    /** Code a send gets when its receiver has blocked the sender. */
    public static final int CODE_BLOCKED = 9101;

    /** Private media prices the server allows, in coins. */
    private static final int UNLOCK_MIN = 10;
    private static final int UNLOCK_MAX = 500;
    private static final int UNLOCK_DEFAULT = 100;

    /** The server's quick-reply topics, and the replies it offers in each (QuickReplyGroup, QuickReplyItemEntity). */
    private static final String[] GROUPS = {"Greeting", "Chat", "Invite"};
    private static final String[][] SYSTEM_REPLIES = {
            {"Hi, nice to meet you!", "Hello, how is your day going?"},
            {"What do you like to do for fun?", "Tell me more about yourself."},
            {"Shall we have a video call?", "Call me when you are free."},
    };
    /** The intimacy levels: the value each starts at, and the coins a host earns more per message at it. */
    static final int[][] LEVELS = {{0, 0}, {51, 1}, {301, 2}, {1801, 4}};
    /** The languages a chat translates into (Language): code, English name, own name. */
    private static final String[][] LANGUAGES = {
            {"en", "English", "English"}, {"hi", "Hindi", "\u0939\u093f\u0928\u094d\u0926\u0940"},
            {"es", "Spanish", "Espa\u00f1ol"}, {"ar", "Arabic", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"},
    };
    /** The server's default programs (Anchor): title and price in coins. */
    private static final Object[][] DEFAULT_PROGRAMS = {{"Sing a song", 100}, {"Dance", 200}};
    /** The limits of a host's own program (users/config hands them out as program_guides_config). */
    static final int PROGRAM_TITLE_MAX = 30;
    static final int PROGRAM_PRICE_MAX = 9999;

    /** One account's chat state. */
    public static final class ChatState {
        /** Messages other accounts sent to this one, oldest first, as the JSON payload of message/sendMessage. */
        public final List<JsonObject> received = new CopyOnWriteArrayList<>();
        /** Peers this account has not read yet, with how many of their messages wait. */
        public final Map<Long, Integer> unread = new ConcurrentHashMap<>();
        public final Set<Long> blocked = ConcurrentHashMap.newKeySet();
        public final Map<Long, String> remarks = new ConcurrentHashMap<>();
        /** This account's own quick replies, and its programs. */
        public final List<QuickReply> quickReplies = new CopyOnWriteArrayList<>();
        public final List<Program> programs = new CopyOnWriteArrayList<>();
        /** The album this account offers as a virtual anchor: media URL and type (1 photo, 2 video). */
        public final Map<String, Integer> album = new ConcurrentHashMap<>();
        /** The virtual anchor this host also chats as (group chats), if any. */
        public volatile StandInServer.Account virtualAnchor;
        /** The reward posts this customer offers hosts that no host has picked up yet. */
        public final List<RewardPost> rewardPosts = new CopyOnWriteArrayList<>();
    }

    /**
     * A customer's reward post (PostRewardBean): what the customer asks for, the reward of the host who picks it up
     * before send_time (epoch seconds), and the message that host then sends the customer.
     */
    public static final class RewardPost {
        public final int id = NEXT_ID.getAndIncrement();
        public final String content;
        public final String messageContent;
        public final int reward;
        public final long sendTime;

        RewardPost(String content, String messageContent, int reward, long sendTime) {
            this.content = content;
            this.messageContent = messageContent;
            this.reward = reward;
            this.sendTime = sendTime;
        }
    }

    /** The customer posts a reward for the host who picks it up within the given seconds. */
    public static RewardPost postReward(StandInServer.Account customer, String content, String messageContent, int reward,
                                        long seconds) {
        RewardPost post = new RewardPost(content, messageContent, reward, System.currentTimeMillis() / 1000 + seconds);
        of(customer).rewardPosts.add(post);
        return post;
    }

    /** Something the host orders: a quick reply or a program. */
    public abstract static class Ordered {
        public final int id;
        public volatile int sort;

        Ordered(int id, int sort) {
            this.id = id;
            this.sort = sort;
        }
    }

    public static final class QuickReply extends Ordered {
        public final int groupId;
        public volatile String content;

        QuickReply(int id, int groupId, String content, int sort) {
            super(id, sort);
            this.groupId = groupId;
            this.content = content;
        }
    }

    public static final class Program extends Ordered {
        public final String createdAt;
        public volatile String title;
        public volatile int diamonds;
        public volatile String updatedAt;

        Program(int id, String title, int diamonds, int sort) {
            super(id, sort);
            this.title = title;
            this.diamonds = diamonds;
            this.createdAt = LocalDate.now().toString();
            this.updatedAt = createdAt;
        }
    }

    /** One step of a pair's intimacy: what raised it, by how much, and when (IntimacyDetail). */
    public static final class IntimacyEntry {
        public final long from;
        public final int value;
        public final String desc;
        public final long time;

        public IntimacyEntry(long from, int value, String desc, long time) {
            this.from = from;
            this.value = value;
            this.desc = desc;
            this.time = time;
        }
    }

    private static final Map<StandInServer.Account, ChatState> STATES = new ConcurrentHashMap<>();
    /** Intimacy entries by pair, the smaller id first. */
    private static final Map<String, List<IntimacyEntry>> INTIMACY = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private ChatRoutes() {
    }

    /** The chat state the server keeps for an account. */
    public static ChatState of(StandInServer.Account account) {
        return STATES.computeIfAbsent(account, a -> new ChatState());
    }

    /** The pair's intimacy entries, oldest first. */
    public static List<IntimacyEntry> intimacy(long a, long b) {
        return INTIMACY.computeIfAbsent(Math.min(a, b) + ":" + Math.max(a, b), k -> new CopyOnWriteArrayList<>());
    }

    /** The host who plays the account as a virtual anchor, if one does. */
    static StandInServer.Account playerOf(long anchorId) {
        for (Map.Entry<StandInServer.Account, ChatState> entry : STATES.entrySet()) {
            StandInServer.Account anchor = entry.getValue().virtualAnchor;
            if (anchor != null && anchor.id == anchorId) return entry.getKey();
        }
        return null;
    }

    /**
     * A user's message to a virtual anchor as the host who plays it receives it: in the anchor's group, on the
     * channel the host's replies take (group, "&", the two ids smaller first), naming the user and the anchor (the
     * stand-in shows the user under their own id and name).
     */
    static String toGroup(StandInServer.Account user, StandInServer.Account anchor, StandInServer.Account host, String text) {
        JsonObject message;
        try {
            message = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return text;
        }
        String group = "anchor" + anchor.id;
        message.addProperty("group_id", group);
        message.addProperty("channel_id", group + "&" + Math.min(user.id, host.id) + Math.max(user.id, host.id));
        JsonObject info = new JsonObject();
        info.addProperty("real_user_id", String.valueOf(user.id));
        info.addProperty("real_user_name", user.nickname);
        info.addProperty("user_fake_id", String.valueOf(user.id));
        info.addProperty("user_fake_name", user.nickname);
        info.addProperty("chat_fake_id", String.valueOf(anchor.id));
        info.addProperty("chat_fake_name", anchor.nickname);
        message.add("chat_group_info", info);
        return message.toString();
    }

    static int intimacyValue(long a, long b) {
        return intimacy(a, b).stream().mapToInt(e -> e.value).sum();
    }

    static void register(StandInServer server) {
        registerMessages(server);
        registerQuickReplies(server);
        registerUsers(server);
        registerPrograms(server);
        registerIntimacy(server);
        registerChatExtras(server);
        registerRewardPosts(server);
    }

    private static StandInServer.Account peer(StandInServer server, long id) {
        StandInServer.Account peer = server.account(id);
        if (peer == null) throw new StandInServer.Failure(1004, "No such user");
        return peer;
    }

    private static void registerMessages(StandInServer server) {
        // The app sends every message here; the server keeps it for its receiver.
        server.routeSignedIn("/v2/platform/message/sendMessage", call -> {
            JsonObject payload;
            try {
                payload = JsonParser.parseString(call.param("payload")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new StandInServer.Failure(1001, "Bad message");
            }
            // A host sends as itself, or as the virtual anchor it plays.
            long sender = parseLong(string(payload, "sender_id"));
            StandInServer.Account anchor = of(call.account).virtualAnchor;
            if (sender != call.account.id && (anchor == null || sender != anchor.id)) {
                throw new StandInServer.Failure(1001, "Bad sender");
            }
            StandInServer.Account receiver = peer(server, parseLong(string(payload, "receiver_id")));
            ChatState inbox = of(receiver);
            if (inbox.blocked.contains(sender)) throw new StandInServer.Failure(CODE_BLOCKED, "You have been blocked");
            inbox.received.add(payload);
            inbox.unread.merge(sender, 1, Integer::sum);
            intimacy(sender, receiver.id).add(new IntimacyEntry(sender, 1, "Message", System.currentTimeMillis()));
            // Delivered at once to a receiver signed in to RTM; the others find it kept here.
            server.rtm().sendPeer(sender, receiver.id, payload.toString());
            return Map.of("ret", UUID.randomUUID().toString());
        });
        // send_id is the peer whose messages the caller (receive_id) has now read.
        server.routeSignedIn("/v2/platform/message/read", call -> {
            if (call.longParam("receive_id") != call.account.id) throw new StandInServer.Failure(1001, "Not your messages");
            of(call.account).unread.remove(call.longParam("send_id"));
            return null;
        });
        // A reply the host might send: it answers the peer's latest message, or greets a peer who wrote none.
        server.routeSignedIn("/v2/platform/message/aiReplyTip", call -> {
            StandInServer.Account peer = peer(server, call.longParam("user_id"));
            JsonObject last = null;
            for (JsonObject message : of(call.account).received) {
                if (String.valueOf(peer.id).equals(string(message, "sender_id"))) last = message;
            }
            String said = last == null ? null : string(last, "message_content");
            Map<String, Object> tip = new LinkedHashMap<>();
            if (said == null || said.isEmpty()) {
                tip.put("content", "Hi " + peer.nickname + ", nice to meet you! How is your day going?");
                tip.put("reply_type", "greeting");
            } else {
                tip.put("content", "You said \"" + said + "\". Tell me more, " + peer.nickname + "!");
                tip.put("reply_type", "reply");
            }
            return tip;
        });
        // Private photos and videos: this server lets every host send them, at prices within its range; a host who
        // plays a virtual anchor also sends from that anchor's album.
        server.routeSignedIn("/v2/platform/users/secretImgDoor", call -> {
            peer(server, call.longParam("fake_chat_id"));
            boolean chatAnchor = of(call.account).virtualAnchor != null;
            Map<String, Object> settings = new LinkedHashMap<>();
            settings.put("is_open", 1);
            settings.put("is_video_open", 1);
            settings.put("unlock_cost_min", UNLOCK_MIN);
            settings.put("unlock_cost_max", UNLOCK_MAX);
            settings.put("unlock_cost_video_min", UNLOCK_MIN);
            settings.put("unlock_cost_video_max", UNLOCK_MAX);
            settings.put("unlock_default_price", String.valueOf(UNLOCK_DEFAULT));
            settings.put("unlock_cost_video_default_price", String.valueOf(UNLOCK_DEFAULT));
            settings.put("unlock_cost_show", UNLOCK_MIN + "-" + UNLOCK_MAX);
            settings.put("unlock_cost_video_show", UNLOCK_MIN + "-" + UNLOCK_MAX);
            settings.put("is_chat_anchor", chatAnchor);
            if (chatAnchor) {
                for (String kind : new String[]{"photo_system", "photo_album", "video_system", "video_album"}) {
                    Map<String, Object> costs = new LinkedHashMap<>();
                    costs.put("cost_min", UNLOCK_MIN);
                    costs.put("cost_max", UNLOCK_MAX);
                    costs.put("cost_default", UNLOCK_DEFAULT);
                    costs.put("cost_show", UNLOCK_MIN + "-" + UNLOCK_MAX);
                    costs.put("is_show", true);
                    settings.put(kind, costs);
                }
            }
            return settings;
        });
        // The album of the virtual anchor the host plays (res_type 1 photos, 2 videos).
        server.routeSignedIn("/v2/platform/users/getWaistcoatAnchorAlbums", call -> {
            StandInServer.Account anchor = of(call.account).virtualAnchor;
            if (anchor == null || anchor.id != call.longParam("fake_chat_id")) {
                throw new StandInServer.Failure(1004, "Not your anchor");
            }
            int type = (int) call.longParam("res_type");
            List<Map<String, Object>> list = new ArrayList<>();
            of(anchor).album.forEach((url, resType) -> {
                if (type == 0 || resType == type) list.add(Map.of("media_url", url, "res_type", resType));
            });
            return Map.of("list", list);
        });
    }

    private static void registerQuickReplies(StandInServer server) {
        server.routeSignedIn("/v2/platform/quickReplyGroup/getAll", call -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (int i = 0; i < GROUPS.length; i++) groups.add(Map.of("id", i + 1, "title", GROUPS[i]));
            return Map.of("list", groups);
        });
        // The replies the chat bar offers: the host's own, else the server's.
        server.routeSignedIn("/v2/platform/quickReply/getQuickReplyAll", call -> {
            Map<String, Object> entity = new LinkedHashMap<>();
            List<Map<String, Object>> system = new ArrayList<>();
            for (int g = 0; g < GROUPS.length; g++) system.addAll(systemReplies(g + 1));
            entity.put("sys", system);
            entity.put("my", ownReplies(of(call.account), 0));
            return entity;
        });
        // One topic's replies, the host's first.
        server.routeSignedIn("/v2/platform/quickReply/getQuickReplyAllV2", call -> {
            int group = (int) call.longParam("group_id");
            if (group < 1 || group > GROUPS.length) throw new StandInServer.Failure(1001, "No such topic");
            List<Map<String, Object>> list = ownReplies(of(call.account), group);
            list.addAll(systemReplies(group));
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("my", new ArrayList<>());
            entity.put("list", list);
            return entity;
        });
        server.routeSignedIn("/v2/platform/quickReply/createQuickReplyV2", call -> {
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) throw new StandInServer.Failure(1001, "Empty reply");
            ChatState state = of(call.account);
            int sort = state.quickReplies.stream().mapToInt(r -> r.sort).max().orElse(0) + 1;
            state.quickReplies.add(new QuickReply(NEXT_ID.getAndIncrement(), (int) call.longParam("group_id"), content, sort));
            return null;
        });
        server.routeSignedIn("/v2/platform/quickReply/updateQuickReplyV2", call -> {
            QuickReply reply = ownReply(call);
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) throw new StandInServer.Failure(1001, "Empty reply");
            reply.content = content;
            return null;
        });
        server.routeSignedIn("/v2/platform/quickReply/deleteQuickReplyV2", call -> {
            of(call.account).quickReplies.remove(ownReply(call));
            return null;
        });
        server.routeSignedIn("/v2/platform/quickReply/updateQuickReplySort", call -> {
            reorder(call, of(call.account).quickReplies);
            return null;
        });
    }

    private static QuickReply ownReply(StandInServer.Call call) {
        int id = (int) call.longParam("id");
        return of(call.account).quickReplies.stream().filter(r -> r.id == id).findFirst()
                .orElseThrow(() -> new StandInServer.Failure(1004, "No such reply"));
    }

    /** The host's replies in a topic (all topics for 0), in their order. */
    private static List<Map<String, Object>> ownReplies(ChatState state, int group) {
        List<Map<String, Object>> list = new ArrayList<>();
        state.quickReplies.stream().filter(r -> group == 0 || r.groupId == group)
                .sorted(Comparator.comparingInt(r -> r.sort))
                .forEach(r -> list.add(reply(r.id, r.groupId, r.content, r.sort, true)));
        return list;
    }

    private static List<Map<String, Object>> systemReplies(int group) {
        List<Map<String, Object>> list = new ArrayList<>();
        String[] replies = SYSTEM_REPLIES[group - 1];
        // System replies have negative ids, so they never meet the host's.
        for (int i = 0; i < replies.length; i++) list.add(reply(-(group * 100 + i), group, replies[i], i, false));
        return list;
    }

    private static Map<String, Object> reply(int id, int group, String content, int sort, boolean mine) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("group_id", group);
        item.put("content", content);
        item.put("sort", sort);
        item.put("can_edit", mine);
        item.put("is_my", mine);
        return item;
    }

    /** Gives each item a SortPostEntity body (sort_data) names its new place. */
    private static void reorder(StandInServer.Call call, List<? extends Ordered> items) {
        if (call.body == null || !call.body.has("sort_data")) throw new StandInServer.Failure(1001, "No order");
        for (JsonElement element : call.body.getAsJsonArray("sort_data")) {
            JsonObject data = element.getAsJsonObject();
            int id = data.get("id").getAsInt();
            items.stream().filter(item -> item.id == id).findFirst().ifPresent(item -> item.sort = data.get("sort").getAsInt());
        }
    }

    private static void registerUsers(StandInServer server) {
        // A user as the caller sees them (the IM shows senders so too): online when signed in to RTM, their remark,
        // whether the caller blocked them, and the pair's intimacy.
        server.routeSignedIn("/v2/platform/users/findUsers", call -> {
            StandInServer.Account user = peer(server, call.longParam("id"));
            ChatState mine = of(call.account);
            Map<String, Object> info = UserRoutes.userInfo(user);
            info.remove("token");
            info.put("avatar", "");
            info.put("online", server.rtm().isOnline(user.id) ? 1 : 0);
            List<IntimacyEntry> entries = intimacy(call.account.id, user.id);
            info.put("remark_name", mine.remarks.getOrDefault(user.id, ""));
            info.put("is_black", mine.blocked.contains(user.id));
            info.put("intimate_values", intimacyValue(call.account.id, user.id));
            info.put("total_intimate_values", intimacyValue(call.account.id, user.id));
            info.put("intimate_days", entries.isEmpty() ? 0 : LocalDate.now().toEpochDay()
                    - LocalDate.ofInstant(java.time.Instant.ofEpochMilli(entries.get(0).time), ZoneId.systemDefault()).toEpochDay() + 1);
            return info;
        });
        // No activity runs, so no activity tip shows in the chat.
        server.routeSignedIn("/v2/platform/users/getDynamicActiveTips", call -> {
            peer(server, call.longParam("peer_id"));
            Map<String, Object> tips = new LinkedHashMap<>();
            tips.put("display", false);
            tips.put("img", "");
            tips.put("content", "");
            return tips;
        });
        server.routeSignedIn("/v2/platform/users/commitRemarkName", call -> {
            StandInServer.Account user = peer(server, call.longParam("user_id"));
            String name = call.param("remark_name");
            if (name == null || name.trim().isEmpty()) of(call.account).remarks.remove(user.id);
            else of(call.account).remarks.put(user.id, name.trim());
            return null;
        });
        // toggle_type 1 blocks src_id, 2 lets them back.
        server.routeSignedIn("/v2/platform/users/blackToggle", call -> {
            StandInServer.Account user = peer(server, call.longParam("src_id"));
            if (user == call.account) throw new StandInServer.Failure(1001, "You cannot block yourself");
            int type = (int) call.longParam("toggle_type");
            if (type == 1) of(call.account).blocked.add(user.id);
            else if (type == 2) of(call.account).blocked.remove(user.id);
            else throw new StandInServer.Failure(1001, "No such action");
            return null;
        });
    }

    private static void registerRewardPosts(StandInServer server) {
        // The customer's first reward post whose time has not run out, with the pair's intimacy; none gives no data.
        server.routeSignedIn("/v2/platform/richerRecommends/findNotCollection", call -> {
            StandInServer.Account customer = peer(server, call.longParam("user_id"));
            long now = System.currentTimeMillis() / 1000;
            for (RewardPost post : of(customer).rewardPosts) {
                if (post.sendTime <= now) continue;
                int value = intimacyValue(call.account.id, customer.id);
                int level = 0;
                while (level + 1 < LEVELS.length && value >= LEVELS[level + 1][0]) level++;
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("content", post.content);
                bean.put("user_avatar", "");
                bean.put("message_content", post.messageContent);
                bean.put("intimate_levels", level);
                bean.put("intimate_values", value);
                bean.put("reward", post.reward);
                bean.put("richer_recommend_id", post.id);
                bean.put("send_time", post.sendTime);
                bean.put("user_id", customer.id);
                return bean;
            }
            return null;
        });
        // The host picks a reward post up (id) while its time lasts: it is no longer pending.
        server.routeSignedIn("/v2/platform/users/receiveBonus", call -> {
            long now = System.currentTimeMillis() / 1000;
            for (ChatState state : STATES.values()) {
                if (state.rewardPosts.removeIf(p -> p.id == call.longParam("id") && p.sendTime > now)) return null;
            }
            throw new StandInServer.Failure(1004, "No such reward");
        });
    }

    private static void registerChatExtras(StandInServer server) {
        // The virtual anchor the host plays, as the customer sees it, and what the server knows of the customer with
        // that anchor: their intimacy and the messages they sent it.
        server.routeSignedIn("/v2/platform/users/getWaistcoatInfo", call -> {
            StandInServer.Account anchor = of(call.account).virtualAnchor;
            if (anchor == null || anchor.id != call.longParam("fake_chat_id")) {
                throw new StandInServer.Failure(1004, "Not your anchor");
            }
            StandInServer.Account user = peer(server, call.longParam("target_id"));
            MineRoutes.Mine profile = MineRoutes.mine(anchor);
            List<Map<String, Object>> albums = new ArrayList<>();
            of(anchor).album.forEach((url, type) -> albums.add(Map.of("media_url", url, "res_type", type)));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("age", age(profile.birthday));
            info.put("albums", albums);
            info.put("avatar", profile.avatar == null ? "" : profile.avatar);
            info.put("distance", "");
            info.put("nick_name", anchor.nickname);
            info.put("tag", "ID " + anchor.id);
            long sent = of(anchor).received.stream().filter(m -> String.valueOf(user.id).equals(string(m, "sender_id"))).count();
            List<Map<String, Object>> facts = List.of(
                    Map.of("key", "Intimacy: ", "value", "<b>" + intimacyValue(anchor.id, user.id) + "</b>"),
                    Map.of("key", "Messages: ", "value", "<b>" + sent + "</b>"));
            return Map.of("anchor_fake_info", info, "user_fake_info", facts);
        });
        server.routeSignedIn("/v2/platform/language/all", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < LANGUAGES.length; i++) {
                list.add(Map.of("id", i + 1, "code", LANGUAGES[i][0], "en_name", LANGUAGES[i][1], "name", LANGUAGES[i][2]));
            }
            return Map.of("list", list);
        });
    }

    /** Whole years since a yyyy-MM-dd birthday; 0 when none is known. */
    private static int age(String birthday) {
        try {
            return java.time.Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void registerPrograms(StandInServer server) {
        server.routeSignedIn("/v2/platform/users/listGuides", call -> {
            List<Map<String, Object>> defaults = new ArrayList<>();
            for (int i = 0; i < DEFAULT_PROGRAMS.length; i++) {
                defaults.add(program(-(i + 1), 0, (String) DEFAULT_PROGRAMS[i][0], (int) DEFAULT_PROGRAMS[i][1], i,
                        LocalDate.now().toString(), LocalDate.now().toString()));
            }
            List<Map<String, Object>> own = new ArrayList<>();
            of(call.account).programs.stream().sorted(Comparator.comparingInt(p -> p.sort)).forEach(p ->
                    own.add(program(p.id, call.account.id, p.title, p.diamonds, p.sort, p.createdAt, p.updatedAt)));
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("anchor_def_list", defaults);
            entity.put("anchor_list", own);
            return entity;
        });
        server.routeSignedIn("/v2/platform/users/createGuides", call -> {
            ChatState state = of(call.account);
            int sort = state.programs.stream().mapToInt(p -> p.sort).max().orElse(0) + 1;
            state.programs.add(new Program(NEXT_ID.getAndIncrement(), title(call), price(call), sort));
            return null;
        });
        // Edits a program, or deletes it when is_del is 1.
        server.routeSignedIn("/v2/platform/users/updateGuides", call -> {
            int id = (int) call.longParam("id");
            ChatState state = of(call.account);
            Program program = state.programs.stream().filter(p -> p.id == id).findFirst()
                    .orElseThrow(() -> new StandInServer.Failure(1004, "No such program"));
            if ("1".equals(call.param("is_del"))) {
                state.programs.remove(program);
            } else {
                program.title = title(call);
                program.diamonds = price(call);
                program.updatedAt = LocalDate.now().toString();
            }
            return null;
        });
        server.routeSignedIn("/v2/platform/users/updateGuidesSort", call -> {
            reorder(call, of(call.account).programs);
            return null;
        });
    }

    private static String title(StandInServer.Call call) {
        String title = call.param("title");
        if (title == null || title.trim().isEmpty()) throw new StandInServer.Failure(1001, "Empty title");
        if (title.trim().length() > PROGRAM_TITLE_MAX) throw new StandInServer.Failure(1001, "Title too long");
        return title.trim();
    }

    private static int price(StandInServer.Call call) {
        try {
            int diamonds = Integer.parseInt(call.param("diamonds"));
            if (diamonds > 0 && diamonds <= PROGRAM_PRICE_MAX) return diamonds;
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new StandInServer.Failure(1001, "Bad price");
    }

    private static Map<String, Object> program(int id, long owner, String title, int diamonds, int sort,
                                               String createdAt, String updatedAt) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("dst_id", owner);
        item.put("title", title);
        item.put("diamonds", diamonds);
        item.put("sort", sort);
        item.put("created_at", createdAt);
        item.put("updated_at", updatedAt);
        return item;
    }

    private static void registerIntimacy(StandInServer server) {
        // The levels, with what each pays at its start.
        server.routeSignedIn("/v2/platform/users/IntimacyExplainList", call -> {
            peer(server, call.longParam("peer_id"));
            List<Map<String, Object>> levels = new ArrayList<>();
            List<Map<String, Object>> contents = new ArrayList<>();
            for (int[] level : LEVELS) {
                levels.add(Map.of("intimacy_values", level[0], "intimacy_reward", level[1]));
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("intimacy_values", level[0]);
                content.put("message_price", 1);
                content.put("message_reward_price", level[1]);
                content.put("call_price", 0);
                content.put("call_reward_price", 0);
                content.put("footer_info", List.of());
                contents.add(content);
            }
            return Map.of("intimacy_list", levels, "list", contents);
        });
        // The pair's intimacy steps between two dates (yyyy-MM-dd, both included); no dates give them all.
        server.routeSignedIn("/v2/platform/users/intimateRewardList", call -> {
            StandInServer.Account user = peer(server, call.longParam("peer_id"));
            LocalDate start = date(call.param("start_date"));
            LocalDate end = date(call.param("end_date"));
            List<Map<String, Object>> list = new ArrayList<>();
            List<IntimacyEntry> entries = new ArrayList<>(intimacy(call.account.id, user.id));
            entries.sort(Comparator.comparingLong((IntimacyEntry e) -> e.time).reversed());
            for (IntimacyEntry entry : entries) {
                LocalDate day = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(entry.time), ZoneId.systemDefault());
                if ((start != null && day.isBefore(start)) || (end != null && day.isAfter(end))) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("income", String.valueOf(entry.value));
                item.put("extra_desc", entry.desc);
                item.put("created_time", entry.time / 1000);
                list.add(item);
            }
            return Map.of("list", list);
        });
    }

    private static LocalDate date(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            throw new StandInServer.Failure(1001, "Bad date");
        }
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
