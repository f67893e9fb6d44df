/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * the filter kinds that setFilter takes.
 */
package com.calnorel.facebeauty.model;

public enum FBFilterEnum {
    FBFilterBeauty(0);

    private final int value;

    FBFilterEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
