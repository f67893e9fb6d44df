/*
 * Pairs an effect image string with a stay time, and is the data a GiftsBean holds in its dynamic
 * field.
 */
package com.dalsavan.app.entity;

public class Dynamic {
    private String effect_img;
    /**
     * Defaults to 3 when it is never set.
     */
    private int stay_time = 3;

    public String getEffect_img() {
        return effect_img;
    }

    public int getStay_time() {
        return stay_time;
    }

    public void setEffect_img(String effect_img) {
        this.effect_img = effect_img;
    }

    public void setStay_time(int stay_time) {
        this.stay_time = stay_time;
    }
}
