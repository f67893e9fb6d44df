package com.dalsavan.im.entity;

/**
 * Send state of an IMMessage, stored through StatusConvert as its value.
 */
public enum Status {
    SENDING(0),
    SUCCESS(1),
    FAIL(2);

    private final int value;

    Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
