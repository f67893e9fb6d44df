/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * the licence, resource URL and toast in the auth server's answer.
 */
package com.calnorel.facebeauty.net;

import com.calnorel.facebeauty.model.FBPrompt;

public class AuthResultData {
    private String license;
    private String url;
    private FBPrompt prompt;

    public String getLicense() {
        return license;
    }

    public String getUrl() {
        return url;
    }

    public FBPrompt getPrompt() {
        return prompt;
    }
}
