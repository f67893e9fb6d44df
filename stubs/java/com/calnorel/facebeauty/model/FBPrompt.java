/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * which toast the SDK shows for its authorisation result, as the auth server names it.
 */
package com.calnorel.facebeauty.model;

public enum FBPrompt {
    NativeToast,
    NetworkToast
}
