/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * the AI processors the SDK can load.
 */
package com.calnorel.facebeauty.model;

public enum FBAIEnum {
    AINeonFace(0),
    AINeonHair(1);

    private final int value;

    FBAIEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
