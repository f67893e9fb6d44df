/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * the beauty effects that setBeauty takes.
 */
package com.calnorel.facebeauty.model;

public enum FBBeautyEnum {
    FBBeautyClearSmoothing(0),
    FBBeautySkinWhitening(1),
    FBBeautySkinRosiness(2),
    FBBeautyImageSharpness(3),
    FBBeautyToothWhitening(4),
    FBBeautyEyeBrightening(5);

    private final int value;

    FBBeautyEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
