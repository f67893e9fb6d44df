/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * the outcome of an authorisation (1, 2 or 3 mean authorised) and the toast to show for it.
 */
package com.calnorel.facebeauty.model;

public class InitInfo {
    private int code;
    private FBPrompt toast;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public FBPrompt getToast() {
        return toast;
    }

    public void setToast(FBPrompt toast) {
        this.toast = toast;
    }
}
