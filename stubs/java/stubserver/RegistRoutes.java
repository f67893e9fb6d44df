/*
 * The stand-in server's routes for registration, recharge and the app's gates: the first profile (users/updateUsers),
 * unions and their invitation codes, file uploads (the upload config, the storage PUT and its callback), the store's
 * products and pay ways, payment orders and their queries, the app release that index/up offers, and bans (every
 * signed-in call of a banned account answers 6603 with the ban, or 7000 for a ban with no end; 9010 during maintenance),
 * and the gift banners every app shows (index/global/msg).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class RegistRoutes {

    public static final int CODE_BANNED = 6603;
    public static final int CODE_BANNED_FOR_GOOD = 7000;
    public static final int CODE_MAINTENANCE = 9010;
    /** Answers of the payment routes for an order that was not paid, or that the server never made. */
    public static final int CODE_ORDER_UNPAID = 2005;
    public static final int CODE_NO_ORDER = 2004;
    /** users/updateUsers' update_op_type for the FCM token. */
    private static final int UPDATE_FCM_TOKEN = 3;
    /** Where a banned host appeals. */
    static final String APPEAL_EMAIL = "appeal@stand-in.test";

    /** A union hosts join with its invitation code. */
    public static final class Union {
        public final int id;
        public final String name;
        public final String invitationCode;
        public final long ownerId;
        public final List<Long> hosts = new CopyOnWriteArrayList<>();

        Union(int id, String name, String invitationCode, long ownerId) {
            this.id = id;
            this.name = name;
            this.invitationCode = invitationCode;
            this.ownerId = ownerId;
        }
    }

    /**
     * A payment order. No payment provider reaches this server (Play Billing, Paytm, UPI and the web cashier answer
     * unpaid here), so no order is ever paid and the order queries say so.
     */
    public static final class Order {
        public final String orderNo;
        public final long accountId;
        public final int productId;
        public final int settleStyle;
        /** The order queries the app made for it, by route. */
        public final List<String> queries = new CopyOnWriteArrayList<>();

        Order(String orderNo, long accountId, int productId, int settleStyle) {
            this.orderNo = orderNo;
            this.accountId = accountId;
            this.productId = productId;
            this.settleStyle = settleStyle;
        }
    }

    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<String, Union> unions = new ConcurrentHashMap<>();
    /** The profile fields each account has sent with users/updateUsers. */
    private final Map<Long, Map<String, String>> profiles = new ConcurrentHashMap<>();
    /** The store: products in the fields of Product (a "first_charge" one is the new-user offer) and pay ways. */
    private final List<Map<String, Object>> products = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> payWays = new CopyOnWriteArrayList<>();
    private volatile long firstChargeEnds;
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** The release index/up offers: its version, where to get it and what changed. */
    private volatile Map<String, Object> release;
    /** Bans by account: the ban's fields in BanInfoX's names; ban_time 0 is a ban with no end. */
    private final Map<Long, Map<String, Object>> bans = new ConcurrentHashMap<>();
    /** The gift banners announced to every app, oldest first, in GlobalMessageItem's fields; the offset is the count. */
    private final List<Map<String, Object>> globalMessages = new CopyOnWriteArrayList<>();

    RegistRoutes() {
    }

    /** Creates a union owned by the given account; hosts join it with the invitation code it is given. */
    public Union createUnion(String name, long ownerId) {
        String code;
        do {
            code = UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        } while (unions.containsKey(code));
        Union union = new Union(nextId.getAndIncrement(), name, code, ownerId);
        unions.put(code, union);
        return union;
    }

    /** The union the account owns, or null. */
    public Union unionOwnedBy(long ownerId) {
        return unions.values().stream().filter(union -> union.ownerId == ownerId).findFirst().orElse(null);
    }

    public Map<String, String> profile(long accountId) {
        return profiles.computeIfAbsent(accountId, id -> new ConcurrentHashMap<>());
    }

    /** Opens the store afresh, with no products and no pay ways. */
    public void openStore() {
        products.clear();
        payWays.clear();
        firstChargeEnds = 0;
    }

    public List<Map<String, Object>> products() {
        return products;
    }

    /** Puts a product on sale; a first-charge product is offered to accounts with no order yet, for the given seconds. */
    public Map<String, Object> addProduct(String name, int diamonds, String price, boolean firstCharge, long offerSeconds) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", nextId.getAndIncrement());
        product.put("name", name);
        product.put("google", "diamonds_" + diamonds);
        product.put("display_unit", "$");
        product.put("display_price", price);
        product.put("goo_price", price);
        product.put("first_charge", firstCharge);
        if (firstCharge) firstChargeEnds = System.currentTimeMillis() / 1000 + offerSeconds;
        products.add(product);
        return product;
    }

    /** Adds a pay way: its settle style (1 Google, 2 Paytm, 3/4/7 web, 6 UPI), type and smallest amount. */
    public void addPayWay(int settleStyle, int type, String minimum) {
        Map<String, Object> way = new LinkedHashMap<>();
        way.put("settle_style", settleStyle);
        way.put("type", type);
        way.put("minimum_limit", minimum);
        payWays.add(way);
    }

    public Order order(String orderNo) {
        return orders.get(orderNo);
    }

    public List<Order> orders(long accountId) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) if (order.accountId == accountId) list.add(order);
        return list;
    }

    /** Offers a release: apps older than the version are told to update. */
    public void publishRelease(String version, String link, String tips) {
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("version", version);
        update.put("link", link);
        update.put("tips", tips);
        release = update;
    }

    /** Withdraws the offered release: no app is told to update. */
    public void withdrawRelease() {
        release = null;
    }

    /** While set, the server is down for maintenance and answers every signed-in call with 9010. */
    public volatile boolean maintenance;

    /** Bans the account for the given seconds, or with no end when seconds is 0; gives the ban's details. */
    public Map<String, Object> ban(StandInServer.Account account, long seconds, String reason) {
        Map<String, Object> ban = new LinkedHashMap<>();
        ban.put("ban_info", reason);
        ban.put("ban_time", seconds == 0 ? 0 : System.currentTimeMillis() / 1000 + seconds);
        ban.put("ban_id", nextId.getAndIncrement());
        ban.put("email", APPEAL_EMAIL);
        bans.put(account.id, ban);
        return ban;
    }

    /** Announces a user's gift to another to every app; a luxury gift's banner goes before the others. */
    public synchronized void announceGift(StandInServer.Account sender, StandInServer.Account receiver, int giftId,
            int count, boolean luxury) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("user_id", sender.id);
        content.put("user_name", sender.nickname);
        content.put("target_user_id", receiver.id);
        content.put("target_name", receiver.nickname);
        content.put("gift_id", giftId);
        content.put("gift_count", count);
        content.put("timestamp", now);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("msg_id", String.valueOf(globalMessages.size() + 1));
        message.put("msg_type", luxury ? "gift_luxury_global_msg" : "gift_global_msg");
        message.put("timestamp", now);
        message.put("msg_content", content);
        globalMessages.add(message);
    }

    /**
     * Refuses every signed-in call during maintenance, and every one of a banned account; a ban whose time has passed
     * is lifted.
     */
    void checkGates(StandInServer.Account account) {
        if (maintenance) throw new StandInServer.Failure(CODE_MAINTENANCE, "The server is under maintenance");
        Map<String, Object> ban = bans.get(account.id);
        if (ban == null) return;
        long end = (long) ban.get("ban_time");
        if (end == 0) throw new StandInServer.Failure(CODE_BANNED_FOR_GOOD, "Your account has been banned");
        if (end <= System.currentTimeMillis() / 1000) {
            bans.remove(account.id);
            return;
        }
        throw new StandInServer.Failure(CODE_BANNED, "Your account has been banned", Map.of("ban_info", ban));
    }

    void register(StandInServer server) {
        registerProfile(server);
        registerStore(server);
        server.route("/v2/platform/index/up", call -> {
            Map<String, Object> offered = release;
            String version = call.param("version");
            if (offered == null || version == null || version.isEmpty()) return null;
            return compareVersions(version, (String) offered.get("version")) < 0 ? offered : null;
        });
        // A banned account never gets here: checkGates answers with its ban first.
        server.routeSignedIn("/v2/platform/users/banInfo", call -> null);
        // The banners announced after the app's cursor, and the cursor past them.
        server.routeSignedIn("/v2/platform/index/global/msg", call -> {
            List<Map<String, Object>> all = new ArrayList<>(globalMessages);
            int from = (int) Math.max(0, Math.min(call.longParam("offset"), all.size()));
            Map<String, Object> messages = new LinkedHashMap<>();
            messages.put("offset", all.size());
            messages.put("list", all.subList(from, all.size()));
            return messages;
        });
    }

    /** The first profile and the union a host joins with its invitation code. */
    private void registerProfile(StandInServer server) {
        server.routeSignedIn("/v2/platform/users/updateUsers", call -> {
            Map<String, String> profile = profile(call.account.id);
            Map<String, String> fields = new LinkedHashMap<>(call.params);
            String opType = fields.remove("update_op_type");
            if (fields.containsKey("union_id") && unionById(call.longParam("union_id")) == null) {
                throw new StandInServer.Failure(1006, "No such union");
            }
            String avatar = fields.get("avatar_verify");
            if (avatar != null && uploaded(server, call.account.id, avatar) == null) {
                throw new StandInServer.Failure(1007, "The photo was not uploaded");
            }
            // Registration (type 1) needs the name, the gender and the photo.
            if ("1".equals(opType)) {
                for (String needed : new String[] {"nickname", "gender", "avatar_verify"}) {
                    if (fields.get(needed) == null && profile.get(needed) == null) {
                        throw new StandInServer.Failure(1001, "Please complete your profile");
                    }
                }
            }
            MineRoutes.updateProfile(call);
            profile.putAll(fields);
            if (fields.containsKey("union_id")) {
                Union union = unionById(call.longParam("union_id"));
                if (!union.hosts.contains(call.account.id)) union.hosts.add(call.account.id);
                server.social().joinUnion(call.account, server.account(union.ownerId));
            }
            if ("1".equals(opType)) call.account.registered = true;
            if (String.valueOf(UPDATE_FCM_TOKEN).equals(opType)) call.account.fcmToken = fields.get("fcm_token");
            return null;
        });
        server.routeSignedIn("/v2/platform/unions/findUnionsV2", call -> {
            String code = call.param("invitation_code");
            Union union = code == null ? null : unions.get(code.trim().toUpperCase());
            if (union == null) throw new StandInServer.Failure(1006, "Invalid invitation code");
            return unionData(union);
        });
        server.routeSignedIn("/v2/platform/users/unionsCreate", call -> {
            String name = call.param("union_name");
            if (name == null || name.trim().isEmpty()) throw new StandInServer.Failure(1001, "Please enter a union name");
            SocialRoutes.Social manager = server.social().of(call.account.id);
            if (manager.unionName != null) throw new StandInServer.Failure(1001, "You already manage a union");
            manager.unionName = name.trim();
            return unionData(createUnion(name.trim(), call.account.id));
        });
    }

    Union unionById(long id) {
        for (Union union : unions.values()) if (union.id == id) return union;
        return null;
    }

    private static Map<String, Object> unionData(Union union) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", union.id);
        data.put("name", union.name);
        data.put("invitation_code", union.invitationCode);
        return data;
    }

    /** The account's upload whose address or key is given, once its callback has come (SocialRoutes keeps the files). */
    private SocialRoutes.StoredFile uploaded(StandInServer server, long accountId, String pathOrKey) {
        int at = pathOrKey.indexOf("/files/");
        SocialRoutes.StoredFile file = server.social().file(at < 0 ? pathOrKey : pathOrKey.substring(at + 7));
        return file != null && file.owner == accountId && file.source != 0 ? file : null;
    }

    /** The store's lists and the payment orders, in BasePaymentResponse's shape (StandInServer). */
    private void registerStore(StandInServer server) {
        StandInServer.Route store = call -> productResponse(products.stream()
                .filter(product -> !(boolean) product.get("first_charge")).toList(), null);
        server.routeSignedIn("/v1/payment/product/diamondStore", store);
        server.routeSignedIn("/v1/payment/product/diamondPopup", store);
        server.routeSignedIn("/v1/payment/product/ways", call -> productResponse(null, payWays));
        // The new-user offer: for an account that has made no order, until the offer ends.
        server.routeSignedIn("/v1/payment/product/newUserProductListV2", call -> {
            long left = firstChargeEnds - System.currentTimeMillis() / 1000;
            boolean offered = left > 0 && orders(call.account.id).isEmpty();
            Map<String, Object> response = productResponse(!offered ? List.of() : products.stream()
                    .filter(product -> (boolean) product.get("first_charge")).toList(), null);
            response.put("count_down", offered ? left : 0);
            return response;
        });
        server.routeSignedIn("/v1/payment/pay", call -> {
            int settleStyle = (int) call.longParam("payment");
            Map<String, Object> product = null;
            for (Map<String, Object> candidate : products) {
                if ((int) candidate.get("id") == call.longParam("id")) product = candidate;
            }
            if (product == null) throw new StandInServer.Failure(CODE_NO_ORDER, "No such product");
            if (payWays.stream().noneMatch(way -> (int) way.get("settle_style") == settleStyle)) {
                throw new StandInServer.Failure(CODE_NO_ORDER, "No such pay way");
            }
            Order order = new Order("SO" + System.currentTimeMillis() + nextId.getAndIncrement(), call.account.id,
                    (int) product.get("id"), settleStyle);
            orders.put(order.orderNo, order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_no", order.orderNo);
            data.put("order_string", orderString(order, (String) product.get("goo_price")));
            data.put("product", product);
            return data;
        });
        for (String query : new String[] {"/v1/payment/query", "/v1/payment/query/google", "/v1/payment/query/paytm"}) {
            server.routeSignedIn(query, call -> {
                Order order = orders.get(String.valueOf(call.param("order_no")));
                if (order == null || order.accountId != call.account.id) {
                    throw new StandInServer.Failure(CODE_NO_ORDER, "No such order");
                }
                order.queries.add(query);
                throw new StandInServer.Failure(CODE_ORDER_UNPAID, "The order is not paid");
            });
        }
    }

    /** What the pay app is handed for an order: Paytm's invoke parameters, or a UPI pay link. */
    private static String orderString(Order order, String amount) {
        switch (order.settleStyle) {
            case 2:
                return "paytmmp://pay?amount=" + amount + "&orderId=" + order.orderNo + "&txnToken="
                        + UUID.randomUUID().toString().replace("-", "") + "&mid=STANDIN";
            case 6:
                return "upi://pay?pa=stand-in@upi&pn=Stand-in&am=" + amount + "&tr=" + order.orderNo + "&cu=USD";
            default:
                return "";
        }
    }

    private static Map<String, Object> productResponse(List<Map<String, Object>> list, List<Map<String, Object>> ways) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("list", list);
        response.put("payment", ways);
        return response;
    }

    /** Compares dotted versions segment by segment, numerically where both segments are numbers. */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.min(left.length, right.length); i++) {
            int order;
            try {
                order = Long.compare(Long.parseLong(left[i]), Long.parseLong(right[i]));
            } catch (NumberFormatException e) {
                order = left[i].compareTo(right[i]);
            }
            if (order != 0) return order;
        }
        return Integer.compare(left.length, right.length);
    }
}
