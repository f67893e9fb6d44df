/* Stand-in for the Agora RTM SDK (io.agora.rtm, not served by the registry): only the members the app calls. */
package io.agora.rtm;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Call invitations through the relay: what one side does reaches the other side's event listener. */
public class RtmCallManager {
    /** Remote invitation states: received, refused, accepted, canceled. */
    private static final int RECEIVED = 1;
    private static final int REFUSED = 3;
    private static final int ACCEPTED = 4;
    private static final int CANCELED = 5;

    private final RtmClient client;
    private final Map<String, LocalInvitation> sent = new ConcurrentHashMap<>();
    private final Map<String, Received> received = new ConcurrentHashMap<>();
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        sent.put(invitation.getCalleeId() + "/" + invitation.getChannelId(), invitation);
        client.request(RtmClient.body("invite", "callee", invitation.getCalleeId(), "channel",
                invitation.getChannelId(), "content", invitation.getContent()), callback, reply -> null);
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        client.request(RtmClient.body("cancel", "callee", invitation.getCalleeId(), "channel", invitation.getChannelId()),
                then(callback, () -> {
                    sent.remove(invitation.getCalleeId() + "/" + invitation.getChannelId());
                    if (listener != null) listener.onLocalInvitationCanceled(invitation);
                }), reply -> null);
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer("accept", invitation, callback, ACCEPTED);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer("refuse", invitation, callback, REFUSED);
    }

    private void answer(String op, RemoteInvitation invitation, ResultCallback<Void> callback, int state) {
        client.request(RtmClient.body(op, "caller", invitation.getCallerId(), "channel", invitation.getChannelId(),
                "response", invitation.getResponse()), then(callback, () -> {
                    received.remove(invitation.getCallerId() + "/" + invitation.getChannelId());
                    // A new state is recorded only on invitations this manager built from relay
                    // events; any other RemoteInvitation implementation is answered through the
                    // relay but keeps whatever state it already reports.
                    if (invitation instanceof Received) ((Received) invitation).state = state;
                    if (listener == null) return;
                    if (state == ACCEPTED) {
                        listener.onRemoteInvitationAccepted(invitation);
                    } else {
                        listener.onRemoteInvitationRefused(invitation);
                    }
                }), reply -> null);
    }

    /** The callback, followed on success by what the SDK reports to this side's listener. */
    private static ResultCallback<Void> then(ResultCallback<Void> callback, Runnable onSuccess) {
        return new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                if (callback != null) callback.onSuccess(null);
                onSuccess.run();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) callback.onFailure(errorInfo);
            }
        };
    }

    /** An invitation event from the relay. */
    void received(String op, JSONObject event) {
        String channel = event.optString("channel");
        if (op.equals("invited")) {
            Received invitation = new Received(event.optString("caller"), channel, event.optString("content"));
            received.put(invitation.callerId + "/" + channel, invitation);
            if (listener != null) listener.onRemoteInvitationReceived(invitation);
            return;
        }
        if (op.equals("canceled")) {
            Received invitation = received.remove(event.optString("caller") + "/" + channel);
            if (invitation == null) return;
            invitation.state = CANCELED;
            if (listener != null) listener.onRemoteInvitationCanceled(invitation);
            return;
        }
        String key = event.optString("callee") + "/" + channel;
        // A "received" event leaves the invitation in the sent map, so a later accepted, refused
        // or failure event for the same callee and channel can still find it and remove it.
        LocalInvitation invitation = op.equals("received") ? sent.get(key) : sent.remove(key);
        if (invitation == null || listener == null) return;
        invitation.setResponse(event.optString("response"));
        if (op.equals("received")) {
            listener.onLocalInvitationReceivedByPeer(invitation);
        } else if (op.equals("accepted")) {
            listener.onLocalInvitationAccepted(invitation, invitation.getResponse());
        } else if (op.equals("refused")) {
            listener.onLocalInvitationRefused(invitation, invitation.getResponse());
        } else if (op.equals("failure")) {
            listener.onLocalInvitationFailure(invitation, event.optInt("code"));
        }
    }

    /** An invitation that a caller sent to this client through the relay. */
    static final class Received implements RemoteInvitation {
        private final String callerId;
        private final String channelId;
        private final String content;
        private String response = "";
        private volatile int state = RECEIVED;

        Received(String callerId, String channelId, String content) {
            this.callerId = callerId;
            this.channelId = channelId;
            this.content = content;
        }

        @Override
        public String getCallerId() {
            return callerId;
        }

        @Override
        public String getChannelId() {
            return channelId;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public String getResponse() {
            return response;
        }

        @Override
        public void setResponse(String response) {
            this.response = response;
        }

        @Override
        public int getState() {
            return state;
        }
    }
}
