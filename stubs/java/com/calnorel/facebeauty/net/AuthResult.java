/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * the auth server's answer, as JSON.
 */
package com.calnorel.facebeauty.net;

public class AuthResult {
    private AuthResultData data;

    public AuthResultData getData() {
        return data;
    }
}
