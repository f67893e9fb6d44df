/*
 * The stand-in server's call routes (CallService, and the gift asks and gift switch of GiftService and MessageService): placing,
 * receiving, accepting, refusing, cancelling and closing 1:1 video calls, a call's state and type, what it earned, the
 * call history and its red point, and the gifts a host may ask for.
 * A host earns its call price for each minute begun between the accept and the close, paid from the other party's
 * diamonds; the server adds the call, its length and its earnings to the host's account when it closes. While a call
 * goes on, each call heartbeat of the host's app (call/check) bills it: when the payer's diamonds no longer cover the
 * minutes begun, the server ends the call at the minutes paid and sends the host's app a partner billing tick
 * (socket event 1000, with the settlement) that tells it the call cannot go on. Each gift has an effect file, served
 * as a CDN serves it.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class CallRoutes {

    /** The callee is in another call (CallActivity's "the other is busy"); the call is over; no such call or user. */
    static final int CODE_BUSY = 6015;
    static final int CODE_CALL_OVER = 6016;
    static final int CODE_NO_CALL = 6017;
    static final int CODE_NOT_FOUND = 1004;
    /** What a host charges a minute (this server keeps no other price). */
    public static final int DEFAULT_PRICE = 60;
    /** The check route's state of a call in progress (CallStateObserver ends the call on any other). */
    static final int STATE_TALKING = 2;
    /** The socket event that tells the host's app the other party can no longer be billed (SocketClient). */
    static final int PARTNER_TICK = 1000;
    /** Where the gifts' effect files are served, by name. */
    static final String EFFECTS = "/gifts/effects/";
    private static final int PAGE_SIZE = 20;

    public enum State { RINGING, TALKING, ENDED, REFUSED, CANCELLED }

    /** One call as the server keeps it: who called whom, on which channel, when it was answered and closed. */
    public static final class CallLog {
        public final String channel;
        public final long caller;
        public final long callee;
        /** The party who is the host (the app's user): the callee of a customer's call, the caller of its own. */
        public final long host;
        public final int price;
        /** A customer's random match call, offered only to a host whose match-call switch is on. */
        public final boolean match;
        public final long createdAt = System.currentTimeMillis();
        public final List<String> steps = new CopyOnWriteArrayList<>();
        public volatile State state = State.RINGING;
        public volatile boolean received;
        public volatile long acceptedAt;
        public volatile long closedAt;
        public volatile int earned;

        CallLog(String channel, long caller, long callee, long host, int price, boolean match) {
            this.channel = channel;
            this.caller = caller;
            this.callee = callee;
            this.host = host;
            this.price = price;
            this.match = match;
        }

        public long peer(long id) {
            return id == caller ? callee : caller;
        }

        public long seconds() {
            return acceptedAt == 0 ? 0 : ((closedAt == 0 ? System.currentTimeMillis() : closedAt) - acceptedAt) / 1000;
        }
    }

    /** One gift a host may ask a user for, in DemandGiftBean's fields. */
    static final class Gift {
        final long id;
        final String name;
        final int price;

        Gift(long id, String name, int price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    private final StandInServer server;
    private final AtomicLong nextChannel = new AtomicLong(1);
    private final Map<String, CallLog> calls = new ConcurrentHashMap<>();
    /** When each account last opened its call history, for the red point. */
    private final Map<Long, Long> historySeen = new ConcurrentHashMap<>();
    /** The gifts on sale, and the asks each host has sent (the message JSON the app posts). */
    private final List<Gift> gifts = List.of(new Gift(1, "Rose", 10), new Gift(2, "Kiss", 50), new Gift(3, "Crown", 300));
    private final Map<Long, List<String>> giftAsks = new ConcurrentHashMap<>();

    private CallRoutes(StandInServer server) {
        this.server = server;
    }

    static CallRoutes register(StandInServer server) {
        CallRoutes routes = new CallRoutes(server);
        routes.registerCalls();
        routes.registerHistory();
        routes.registerGifts();
        return routes;
    }

    public CallLog call(String channel) {
        return calls.get(channel);
    }

    /** The asks the host has sent, oldest first. */
    public List<String> giftAsks(long hostId) {
        return giftAsks.getOrDefault(hostId, List.of());
    }

    /**
     * A call from one account to another, as call/invited makes it for the caller: a new channel, at the host's
     * price. A callee already in a call is busy.
     */
    public CallLog invite(StandInServer.Account caller, long calleeId, boolean callerIsHost) {
        return invite(caller, calleeId, callerIsHost, false);
    }

    /** As above; a match call goes only to a host whose match-call switch is on. */
    public CallLog invite(StandInServer.Account caller, long calleeId, boolean callerIsHost, boolean match) {
        StandInServer.Account callee = server.account(calleeId);
        if (callee == null) throw new StandInServer.Failure(CODE_NOT_FOUND, "No such user");
        if (inCall(calleeId)) throw new StandInServer.Failure(CODE_BUSY, "The other party is busy");
        if (match && (callerIsHost || !callee.work.matchCall)) throw new StandInServer.Failure(CODE_BUSY, "The host takes no match calls");
        long host = callerIsHost ? caller.id : calleeId;
        String channel = "ch" + nextChannel.getAndIncrement() + "_" + caller.id + "_" + calleeId;
        CallLog log = new CallLog(channel, caller.id, calleeId, host, DEFAULT_PRICE, match);
        calls.put(channel, log);
        return log;
    }

    /** The match calls the host has answered today (MatchData's and matchCallExtraInfo's count). */
    public int matchCallsToday(long hostId) {
        long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        return (int) calls.values().stream().filter(log -> log.match && log.host == hostId && log.acceptedAt >= dayStart).count();
    }

    /** The callee answers a ringing call. */
    public CallLog accept(StandInServer.Account callee, String channel) {
        CallLog log = party(callee, channel);
        if (log.callee != callee.id || log.state != State.RINGING) throw new StandInServer.Failure(CODE_CALL_OVER, "The call has ended");
        log.acceptedAt = System.currentTimeMillis();
        log.state = State.TALKING;
        return log;
    }

    /** Ends a ringing call (the callee refuses, the caller cancels) or closes one in progress, settling it. */
    public CallLog end(StandInServer.Account account, String channel, State how) {
        CallLog log = party(account, channel);
        synchronized (log) {
            if (how == State.ENDED) {
                if (log.state != State.TALKING) throw new StandInServer.Failure(CODE_CALL_OVER, "The call has ended");
                log.closedAt = System.currentTimeMillis();
                settle(log, owed(log));
            } else {
                boolean mine = how == State.REFUSED ? log.callee == account.id : log.caller == account.id;
                if (!mine || log.state != State.RINGING) throw new StandInServer.Failure(CODE_CALL_OVER, "The call has ended");
                log.closedAt = System.currentTimeMillis();
            }
            log.state = how;
        }
        return log;
    }

    /** What the call has cost so far: the price of each minute begun since the accept. */
    private static int owed(CallLog log) {
        return (int) ((log.seconds() + 59) / 60) * log.price;
    }

    /** Closes the account of a call: the payer pays what it earned, and the host has the call, its length and earnings. */
    private void settle(CallLog log, int earned) {
        log.earned = earned;
        server.account(log.peer(log.host)).diamonds -= earned;
        StandInServer.Account host = server.account(log.host);
        host.calls++;
        host.callSeconds += log.seconds();
        host.earned += earned;
    }

    /** Bills a call in progress: a payer who cannot cover the minutes begun ends it, and the host's app hears so. */
    private void bill(CallLog log) {
        StandInServer.Account payer = server.account(log.peer(log.host));
        synchronized (log) {
            if (log.state != State.TALKING || payer.diamonds >= owed(log)) return;
            log.closedAt = System.currentTimeMillis();
            settle(log, Math.max(0, payer.diamonds) / log.price * log.price);
            log.state = State.ENDED;
        }
        server.socket().push(log.host, PARTNER_TICK, deduction(log));
    }

    /** A call's settlement in DeductionData's fields: its length and what the host earned. */
    private Map<String, Object> deduction(CallLog log) {
        long seconds = log.seconds();
        Map<String, Object> income = new LinkedHashMap<>();
        income.put("balance", String.valueOf(server.account(log.host).earned));
        income.put("consumed", String.valueOf(log.earned));
        income.put("duration", String.format("%02d:%02d", seconds / 60, seconds % 60));
        income.put("duration_second", seconds);
        income.put("gifts", "0");
        income.put("settle_type", "call");
        income.put("program", "");
        return income;
    }

    private CallLog party(StandInServer.Account account, String channel) {
        CallLog log = channel == null ? null : calls.get(channel);
        if (log == null || (log.caller != account.id && log.callee != account.id)) {
            throw new StandInServer.Failure(CODE_NO_CALL, "No such call");
        }
        return log;
    }

    private boolean inCall(long accountId) {
        return calls.values().stream().anyMatch(c -> (c.caller == accountId || c.callee == accountId)
                && (c.state == State.RINGING || c.state == State.TALKING));
    }

    /** The call in CallBaseInfo's fields for the given party: channel, its RTC token, the app id, the callee. */
    private Map<String, Object> baseInfo(CallLog log, long forId) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("project", log.channel);
        info.put("rtc", UUID.nameUUIDFromBytes((log.channel + "/" + forId).getBytes()).toString());
        info.put("ago_id", AppRoutes.AGORA_APP_ID);
        info.put("remote_id", String.valueOf(log.callee));
        info.put("free_call", false);
        info.put("free_call_second", 0);
        return info;
    }

    private void registerCalls() {
        server.routeSignedIn("/v2/platform/call/invited", call -> {
            CallLog log = invite(call.account, call.longParam("remote_id"), true);
            log.steps.add("invited:" + call.param("page_location"));
            return baseInfo(log, call.account.id);
        });
        server.routeSignedIn("/v2/platform/call/receive", call -> {
            party(call.account, call.param("channel_name")).received = true;
            return null;
        });
        server.routeSignedIn("/v2/platform/call/accept", call ->
                baseInfo(accept(call.account, call.param("channel_name")), call.account.id));
        server.routeSignedIn("/v2/platform/call/refused", call -> {
            end(call.account, call.param("channel_name"), State.REFUSED);
            return null;
        });
        server.routeSignedIn("/v2/platform/call/cancel", call -> {
            end(call.account, call.param("channel_name"), State.CANCELLED);
            return null;
        });
        server.routeSignedIn("/v2/platform/call/close", call -> {
            end(call.account, call.param("channel_name"), State.ENDED);
            return null;
        });
        // What the app reports along the way: the steps of the incoming page and the points of the call.
        server.routeSignedIn("/v2/platform/call/reportCallStep", call -> {
            party(call.account, call.param("channel_name")).steps.add("step:" + call.param("step"));
            return null;
        });
        server.routeSignedIn("/v2/platform/call/callPoint", call -> {
            party(call.account, call.param("channel_name")).steps.add("point:" + call.param("point_type"));
            return null;
        });
        server.routeSignedIn("/v2/platform/call/check", call -> {
            CallLog log = party(call.account, call.param("channel_name"));
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("project", log.channel);
            state.put("state", log.state == State.TALKING ? STATE_TALKING : log.state.ordinal() + 10);
            state.put("is_deduct_fee", log.state == State.TALKING);
            bill(log);
            return state;
        });
        // A private call at the host's price.
        server.routeSignedIn("/v2/platform/call/callTypeData", call -> {
            CallLog log = party(call.account, call.param("channel_name"));
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("call_type", 1);
            type.put("track_call_type", "private_call");
            type.put("call_price", String.valueOf(log.price));
            return type;
        });
        // What the customer has in the call so far (CallIncomeInfo), by the call's channel.
        server.routeSignedIn("/v2/platform/call/incomeInfo", call -> {
            CallLog log = party(call.account, call.param("project"));
            int sofar = owed(log);
            Map<String, Object> income = new LinkedHashMap<>();
            income.put("diamonds", String.valueOf(server.account(log.peer(log.host)).diamonds));
            income.put("real_income", String.valueOf(sofar));
            income.put("time_income", String.valueOf(sofar));
            return income;
        });
        // The settlement of a closed call (DeductionData): its length and what the host earned.
        server.routeSignedIn("/v2/platform/call/income", call -> deduction(party(call.account, call.param("channel_name"))));
    }

    private void registerHistory() {
        // The account's calls, newest first, a page at a time; those since it last looked are marked.
        server.routeSignedIn("/v2/platform/callLog/historyCallListV2", call -> {
            long me = call.account.id;
            long seen = historySeen.getOrDefault(me, 0L);
            List<CallLog> mine = new ArrayList<>();
            for (CallLog log : calls.values()) {
                if (log.caller == me || log.callee == me) mine.add(log);
            }
            mine.sort(Comparator.comparingLong((CallLog log) -> log.createdAt).reversed());
            int page = Math.max(1, (int) call.longParam("page"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (CallLog log : mine.subList(Math.min(mine.size(), (page - 1) * PAGE_SIZE), Math.min(mine.size(), page * PAGE_SIZE))) {
                StandInServer.Account peer = server.account(log.peer(me));
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", peer.id);
                record.put("name", peer.nickname);
                record.put("avatar", "");
                record.put("time", log.createdAt);
                record.put("country_img", "");
                record.put("online_status", server.rtm().isOnline(peer.id) ? 1 : 0);
                record.put("level", 0);
                record.put("call_state_img", "");
                record.put("call_state_content", describe(log, me));
                record.put("call_channel_id", log.channel);
                record.put("display_background", log.createdAt > seen);
                list.add(record);
            }
            if (page == 1) historySeen.put(me, System.currentTimeMillis());
            return Map.of("list", list);
        });
        // The talked calls behind the host's level figures (CallDurationData), newest first, a page at a time;
        // query_type 1 opens them from the total call time, 2 from the average.
        server.routeSignedIn("/v2/platform/call/myLevelCalls", call -> {
            long me = call.account.id;
            List<CallLog> talked = new ArrayList<>();
            for (CallLog log : calls.values()) if (log.host == me && log.acceptedAt > 0) talked.add(log);
            talked.sort(Comparator.comparingLong((CallLog log) -> log.createdAt).reversed());
            int page = Math.max(1, (int) call.longParam("page"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (CallLog log : talked.subList(Math.min(talked.size(), (page - 1) * PAGE_SIZE), Math.min(talked.size(), page * PAGE_SIZE))) {
                StandInServer.Account peer = server.account(log.peer(me));
                list.add(Map.of("id", peer.id, "name", peer.nickname, "avatar", "",
                        "call_state_content", describe(log, me), "time", log.createdAt));
            }
            boolean average = call.longParam("query_type") == 2;
            return Map.of("title", average ? "Average call duration" : "Total call duration",
                    "desc", average ? "The average length of your calls, in seconds." : "The length of all the calls you have taken, in minutes.",
                    "list", list);
        });
        server.routeSignedIn("/v2/platform/callLog/redPoint", call -> {
            long me = call.account.id;
            long seen = historySeen.getOrDefault(me, 0L);
            long count = calls.values().stream().filter(log -> (log.caller == me || log.callee == me) && log.createdAt > seen).count();
            return Map.of("count", count);
        });
    }

    /** A call as the account sees it in its history. */
    private static String describe(CallLog log, long me) {
        switch (log.state) {
            case ENDED:
                long seconds = log.seconds();
                return String.format("Call ended %02d:%02d", seconds / 60, seconds % 60);
            case REFUSED:
                return "Call declined";
            case CANCELLED:
                return log.callee == me ? "Missed call" : "Call cancelled";
            default:
                return "In progress";
        }
    }

    /** Where a gift's effect file is served. */
    private String effectUrl(Gift gift) {
        return server.baseUrl() + EFFECTS.substring(1) + gift.name.toLowerCase() + ".pag";
    }

    /**
     * A customer gives the host a gift it asked for (the customer's app sends it through the server): the host gets
     * the received-gift message (IM identity 14) with the gift and the address of its effect file.
     */
    public void giveGift(StandInServer.Account from, long to, long giftId) {
        Gift gift = gifts.stream().filter(g -> g.id == giftId).findFirst()
                .orElseThrow(() -> new StandInServer.Failure(CODE_NOT_FOUND, "No such gift"));
        com.google.gson.JsonObject content = com.google.gson.JsonParser.parseString(new com.google.gson.Gson().toJson(giftBean(gift))).getAsJsonObject();
        content.addProperty("effect_url", effectUrl(gift));
        com.google.gson.JsonObject message = new com.google.gson.JsonObject();
        message.addProperty("message_id", UUID.randomUUID().toString());
        message.addProperty("channel_id", "" + Math.min(from.id, to) + Math.max(from.id, to));
        message.addProperty("sender_id", String.valueOf(from.id));
        message.addProperty("receiver_id", String.valueOf(to));
        message.addProperty("sender_name", from.nickname);
        message.addProperty("message_type", 14);
        message.addProperty("time_stamp", System.currentTimeMillis());
        message.add("gift_content", content);
        server.rtm().sendPeer(from.id, to, message.toString());
    }

    private void registerGifts() {
        // Each gift's effect file: its bytes are the gift's own, as the CDN holds them.
        for (Gift gift : gifts) {
            server.route(EFFECTS + gift.name.toLowerCase() + ".pag", call -> ("effect:" + gift.id + ":" + gift.name).getBytes());
        }
        // The gifts the host may ask the user for (DemandGiftData).
        server.routeSignedIn("/v2/platform/giftsSend/v2/giftsList", call -> {
            if (server.account(call.longParam("user_id")) == null) throw new StandInServer.Failure(CODE_NOT_FOUND, "No such user");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Gift gift : gifts) list.add(giftBean(gift));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", list.size());
            data.put("is_display", true);
            data.put("gifts", list);
            return data;
        });
        // Whether the chat shows its gift bubble to the host: until the host has asked this user for a gift.
        server.routeSignedIn("/v2/platform/giftsSend/switch", call -> {
            long user = call.longParam("id");
            if (server.account(user) == null) throw new StandInServer.Failure(CODE_NOT_FOUND, "No such user");
            boolean asked = giftAsks(call.account.id).stream().anyMatch(payload -> {
                com.google.gson.JsonObject ask = com.google.gson.JsonParser.parseString(payload).getAsJsonObject();
                return ask.has("receiver_id") && ask.get("receiver_id").getAsLong() == user;
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("display_bubble", !asked);
            data.put("send_gift_type", 0);
            data.put("tip_title", "");
            data.put("tip_content", "");
            return data;
        });
        // An ask: the message the app built, with the gift, goes to its receiver as a peer message.
        server.routeSignedIn("/v2/platform/gifts/sendDemandInfo", call -> {
            String payload = call.param("payload");
            com.google.gson.JsonObject message;
            try {
                message = com.google.gson.JsonParser.parseString(payload).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new StandInServer.Failure(1001, "Bad ask");
            }
            long receiver = message.has("receiver_id") ? message.get("receiver_id").getAsLong() : 0;
            if (server.account(receiver) == null) throw new StandInServer.Failure(CODE_NOT_FOUND, "No such user");
            giftAsks.computeIfAbsent(call.account.id, id -> new CopyOnWriteArrayList<>()).add(payload);
            server.rtm().sendPeer(call.account.id, receiver, payload);
            return null;
        });
    }

    private static Map<String, Object> giftBean(Gift gift) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", gift.id);
        bean.put("created_at", "");
        bean.put("updated_at", "");
        bean.put("name", gift.name);
        bean.put("name_key", gift.name.toLowerCase());
        bean.put("big_pic", "");
        bean.put("mid_pic", "");
        bean.put("small_pic", "");
        bean.put("state", 1);
        bean.put("sortv", (int) gift.id);
        bean.put("dynamic", Map.of("stay_time", 0, "effect_img", "", "effect_play_area_type", 0, "effect_audio", 0));
        bean.put("price", gift.price);
        bean.put("pallocate", "0");
        bean.put("version", "");
        bean.put("platform", 0);
        bean.put("utm_source", "");
        bean.put("app_id", 0);
        bean.put("labels", "");
        bean.put("labels_desc", "");
        bean.put("gift_level", "");
        bean.put("display_gift_effect", 0);
        bean.put("gift_tag", Map.of("tag_id", "", "tag_icon", ""));
        return bean;
    }
}
