/* Stand-in for the Agora RTM SDK (io.agora.rtm, not served by the registry): only the members the app calls. */
package io.agora.rtm;

/** Call invitations with no remote peers: a sent invitation is reported as received by no one (peer offline). */
public class RtmCallManager {
    /** Agora's LOCAL_INVITATION_ERR_PEER_OFFLINE. */
    private static final int PEER_OFFLINE = 1;
    private RtmCallEventListener listener;

    RtmCallManager() {
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (callback != null) callback.onSuccess(null);
        if (listener != null) listener.onLocalInvitationFailure(invitation, PEER_OFFLINE);
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (callback != null) callback.onSuccess(null);
        if (listener != null) listener.onLocalInvitationCanceled(invitation);
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (callback != null) callback.onSuccess(null);
        if (listener != null) listener.onRemoteInvitationAccepted(invitation);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (callback != null) callback.onSuccess(null);
        if (listener != null) listener.onRemoteInvitationRefused(invitation);
    }
}
