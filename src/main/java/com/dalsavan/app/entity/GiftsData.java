/*
 * Wraps a list of GiftsBean, stored as list and exposed as getGifts and setGifts, next to a total
 * count that is stored separately from the list's size.
 */
package com.dalsavan.app.entity;

import java.util.List;

public class GiftsData {

    private List<GiftsBean> list;
    private int total;

    public List<GiftsBean> getGifts() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setGifts(List<GiftsBean> gifts) {
        this.list = gifts;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
