/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * its online authorisation. The SDK's auth server cannot be reached from here, so every request
 * ends in failure(), on a background thread as a network answer would.
 */
package com.calnorel.facebeauty.net;

public class FBNet {
    private static final FBNet INSTANCE = new FBNet();

    public interface HTNetCallback {
        void failure();

        void success(int code, String result);
    }

    public static FBNet getInstance() {
        return INSTANCE;
    }

    public void auth(String license, String node, HTNetCallback callback) {
        new Thread(callback::failure, "FBNet-auth").start();
    }
}
