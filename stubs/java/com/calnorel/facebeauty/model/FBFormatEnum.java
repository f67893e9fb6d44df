/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * the pixel formats of the frames a buffer renderer gets.
 */
package com.calnorel.facebeauty.model;

public enum FBFormatEnum {
    FBFormatNV21(0);

    private final int value;

    FBFormatEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
