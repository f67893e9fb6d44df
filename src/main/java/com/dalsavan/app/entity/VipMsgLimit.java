/*
 * Holds a show flag, a list of tip strings, an integer limit and a long count_down as plain
 * fields; nothing here checks or derives any of them, and tips keeps the very list passed to
 * setTips.
 */
package com.dalsavan.app.entity;

import java.util.List;

public class VipMsgLimit {
    private boolean show;
    private List<String> tips;
    private int limit;
    private long count_down;
    public boolean isShow() {
        return show;
    }

    public void setShow( boolean show ) {
        this.show = show;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit( int limit ) {
        this.limit = limit;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setTips( List<String> tips ) {
        this.tips = tips;
    }

    public long getCount_down() {
        return count_down;
    }

    public void setCount_down( long count_down ) {
        this.count_down = count_down;
    }
}
