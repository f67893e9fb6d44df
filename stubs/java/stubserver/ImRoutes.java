/*
 * The stand-in server's routes for the IM session and push (UserService, MessageService): the receipt the app
 * reports for each IM message it gets, and the FCM token it reports (another user's profile, users/findUsers, is
 * ChatRoutes').
 */
package stubserver;

final class ImRoutes {

    /** users/updateUsers' update_op_type for the FCM token. */
    private static final int UPDATE_FCM_TOKEN = 3;

    private ImRoutes() {
    }

    static void register(StandInServer server) {
        server.routeSignedIn("/v2/platform/message/receiveMsgReport", call -> {
            String messageId = call.param("message_id");
            if (messageId == null || messageId.isEmpty()) throw new StandInServer.Failure(1001, "No message");
            call.account.receivedMessages.add(messageId);
            return null;
        });
        server.routeSignedIn("/v2/platform/users/updateUsers", call -> {
            if (call.longParam("update_op_type") == UPDATE_FCM_TOKEN) call.account.fcmToken = call.param("fcm_token");
            return null;
        });
    }
}
