/* Stand-in for the Agora RTM SDK (io.agora.rtm, not served by the registry): only the members the app calls. */
package io.agora.rtm;

/** A channel of the local client: joins, leaves and sends at once, with no remote peers. */
public class RtmChannel {
    private final String id;
    private final RtmChannelListener listener;
    private boolean joined;

    RtmChannel(String id, RtmChannelListener listener) {
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public void join(ResultCallback<Void> callback) {
        joined = true;
        if (callback != null) callback.onSuccess(null);
    }

    public void leave(ResultCallback<Void> callback) {
        joined = false;
        if (callback != null) callback.onSuccess(null);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (callback == null) return;
        if (joined && message != null) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(new ErrorInfo(joined ? 1 : 5, joined ? "message is null" : "not joined"));
        }
    }

    public void release() {
        joined = false;
    }
}
