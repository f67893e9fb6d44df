/* Stand-in for the Agora RTM SDK (io.agora.rtm, not served by the registry): only the members the app calls. */
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
