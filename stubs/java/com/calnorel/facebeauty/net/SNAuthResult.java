/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * the auth server's answer for device-number authorisation, as JSON.
 */
package com.calnorel.facebeauty.net;

public class SNAuthResult {
    private SNAuthResultData data;

    public SNAuthResultData getData() {
        return data;
    }
}
