/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * the rotation, in degrees clockwise, of the frames a renderer gets.
 */
package com.calnorel.facebeauty.model;

public enum FBRotationEnum {
    FBRotationClockwise0(0),
    FBRotationClockwise90(90),
    FBRotationClockwise180(180),
    FBRotationClockwise270(270);

    private final int value;

    FBRotationEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
