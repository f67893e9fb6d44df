/*
 * The stand-in server's routes for the IM session (MessageService): the receipt the app reports for each IM message
 * it gets (another user's profile, users/findUsers, is ChatRoutes').
 */
package stubserver;

final class ImRoutes {

    private ImRoutes() {
    }

    static void register(StandInServer server) {
        server.routeSignedIn("/v2/platform/message/receiveMsgReport", call -> {
            String messageId = call.param("message_id");
            if (messageId == null || messageId.isEmpty()) throw new StandInServer.Failure(1001, "No message");
            call.account.receivedMessages.add(messageId);
            return null;
        });
    }
}
