/*
 * Pairs a GiftsBean describing a gift with prop_num, a count, and is reached from AccountData
 * through its props field.
 */
package com.dalsavan.app.entity;

public class FreeGiftData {

    private GiftsBean extra_info;
    private int prop_num;

    public GiftsBean getExtra_info() {
        return extra_info;
    }

    public int getProp_num() {
        return prop_num;
    }

    public void setExtra_info(GiftsBean extra_info) {
        this.extra_info = extra_info;
    }

    public void setProp_num(int prop_num) {
        this.prop_num = prop_num;
    }
}
