/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * the licence and resource URL in the device-number auth answer.
 */
package com.calnorel.facebeauty.net;

public class SNAuthResultData {
    private String license;
    private String url;

    public String getLicense() {
        return license;
    }

    public String getUrl() {
        return url;
    }
}
