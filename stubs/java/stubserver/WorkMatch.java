/*
 * The stand-in server's match-message data (UserStrategyService) and contact methods (ContactMethodService): the
 * host's figures of the day (income, match calls, intimacy with her closest customer, her friends, her level) and the
 * contact accounts she offers customers, one for each contact type the server knows, at a price within its range.
 */
package stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class WorkMatch {

    /** The contact types: id, name, and the lowest and highest price in coins. */
    private static final Object[][] CONTACT_TYPES = {{1, "WhatsApp", 100, 1000}, {2, "Telegram", 100, 1000}, {3, "Line", 50, 500}};
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private WorkMatch() {
    }

    static void register(StandInServer server) {
        server.routeSignedIn("/v2/platform/message/MatchData", call -> {
            StandInServer.Account host = call.account;
            int best = 0;
            int friends = 0;
            for (StandInServer.Account other : server.accounts()) {
                int value = other == host ? 0 : ChatRoutes.intimacyValue(host.id, other.id);
                if (value > 0) friends++;
                best = Math.max(best, value);
            }
            // The intimacy level the closest customer has reached, and the value the next one starts at.
            int level = 0;
            while (level + 1 < ChatRoutes.LEVELS.length && best >= ChatRoutes.LEVELS[level + 1][0]) level++;
            boolean top = level + 1 == ChatRoutes.LEVELS.length;
            Map<String, Object> data = new LinkedHashMap<>();
            // The figures are the day's, so they are next worth asking for when the day ends.
            ZonedDateTime now = ZonedDateTime.now();
            data.put("update_time", now.until(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()),
                    java.time.temporal.ChronoUnit.SECONDS));
            data.put("match_user_num", server.calls.matchCallsToday(host.id));
            data.put("intimacy", best);
            data.put("max_intimacy", top ? Math.max(best, 1) : ChatRoutes.LEVELS[level + 1][0]);
            data.put("today_income", String.valueOf(host.earned));
            data.put("intimacy_friend_num", String.valueOf(friends));
            data.put("level", MineRoutes.level(host));
            // What a message earns the host more at her closest customer's intimacy level.
            data.put("msg_price", String.valueOf(ChatRoutes.LEVELS[level][1]));
            return data;
        });
        server.routeSignedIn("/v2/platform/contactType/findAll", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] type : CONTACT_TYPES) {
                Map<String, Object> method = new LinkedHashMap<>();
                method.put("id", type[0]);
                method.put("min_price", type[2]);
                method.put("max_price", type[3]);
                method.put("name", type[1]);
                method.put("icon", "");
                method.put("info", call.account.work.contacts.stream()
                        .filter(info -> info.get("contact_type_id").equals(type[0])).findFirst().orElse(null));
                list.add(method);
            }
            return Map.of("list", list);
        });
        server.routeSignedIn("/v2/platform/dstContactInfo/create", call -> {
            Object[] type = type(call);
            if (call.account.work.contacts.stream().anyMatch(info -> info.get("contact_type_id").equals(type[0]))) {
                throw new StandInServer.Failure(1001, "You have already added this contact");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", NEXT_ID.getAndIncrement());
            info.put("dst_id", String.valueOf(call.account.id));
            info.put("sort", call.account.work.contacts.size());
            fill(info, type, call);
            call.account.work.contacts.add(info);
            return null;
        });
        server.routeSignedIn("/v2/platform/dstContactInfo/update", call -> {
            fill(contact(call), type(call), call);
            return null;
        });
        server.routeSignedIn("/v2/platform/dstContactInfo/delete", call -> {
            call.account.work.contacts.remove(contact(call));
            return null;
        });
    }

    private static Object[] type(StandInServer.Call call) {
        for (Object[] type : CONTACT_TYPES) {
            if (type[0].equals((int) call.longParam("contact_type_id"))) return type;
        }
        throw new StandInServer.Failure(1004, "No such contact type");
    }

    private static Map<String, Object> contact(StandInServer.Call call) {
        return call.account.work.contacts.stream().filter(info -> info.get("id").equals((int) call.longParam("id")))
                .findFirst().orElseThrow(() -> new StandInServer.Failure(1004, "No such contact"));
    }

    /** Sets a contact's type, account and price; a changed contact is verified again. */
    private static void fill(Map<String, Object> info, Object[] type, StandInServer.Call call) {
        String account = call.param("contact_info");
        long price = call.longParam("price");
        if (account == null || account.isBlank()) throw new StandInServer.Failure(1001, "No account");
        if (price < (int) type[2] || price > (int) type[3]) throw new StandInServer.Failure(1001, "Price out of range");
        info.put("contact_type_id", type[0]);
        info.put("price", (int) price);
        info.put("contact_info", account);
        info.put("verified", false);
    }
}
