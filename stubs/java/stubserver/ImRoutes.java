/*
 * The stand-in server's routes for the IM session and push (UserService, MessageService): another user's profile as
 * the IM shows a sender and the receipt the app reports for each IM message it gets.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class ImRoutes {

    private ImRoutes() {
    }

    static void register(StandInServer server) {
        server.routeSignedIn("/v2/platform/users/findUsers", call -> {
            StandInServer.Account user = server.account(call.longParam("id"));
            if (user == null) throw new StandInServer.Failure(1004, "No such user");
            Map<String, Object> info = UserRoutes.userInfo(user);
            info.remove("token");
            info.put("online", server.rtm().isOnline(user.id) ? 1 : 0);
            return info;
        });
        server.routeSignedIn("/v2/platform/message/receiveMsgReport", call -> {
            String messageId = call.param("message_id");
            if (messageId == null || messageId.isEmpty()) throw new StandInServer.Failure(1001, "No message");
            call.account.receivedMessages.add(messageId);
            return null;
        });
    }
}
