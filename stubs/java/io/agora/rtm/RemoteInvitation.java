/* Stand-in for the Agora RTM SDK (io.agora.rtm, not served by the registry): only the members the app calls. */
package io.agora.rtm;

/** An invitation received from a caller; the app's socket builds its own (app.socket.RemoteInvitationImpl). */
public interface RemoteInvitation {
    String getCallerId();

    String getChannelId();

    String getContent();

    String getResponse();

    void setResponse(String response);

    int getState();
}
