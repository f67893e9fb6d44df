/* Stand-in for the Agora RTM SDK (io.agora.rtm, not served by the registry): only the members the app calls. */
package io.agora.rtm;

/** A channel of the client: joined through the relay, whose other members receive what is sent to it. */
public class RtmChannel {
    private final RtmClient client;
    private final String id;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public void join(ResultCallback<Void> callback) {
        client.request(RtmClient.body("join", "channel", id), callback, reply -> null);
    }

    public void leave(ResultCallback<Void> callback) {
        client.request(RtmClient.body("leave", "channel", id), callback, reply -> null);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        client.request(RtmClient.body("channel", "channel", id, "text", message.getText()), callback, reply -> null);
    }

    public void release() {
        leave(null);
    }

    void received(String from, String text) {
        RtmMessage message = new RtmMessage();
        message.setText(text);
        if (listener != null) listener.onMessageReceived(message, new RtmChannelMember(from, id));
    }
}
