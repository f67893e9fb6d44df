/*
 * Holds one banner's data: an id, a title, a redirect string and four picture strings in different
 * sizes (big, mid, small, wide). It has only getters and setters, so any choice of which picture
 * to show is made by callers. Unset strings stay null and id stays 0.
 */
package com.dalsavan.app.entity;

public class BannerBean {
    private String big_pic;
    private int id;
    private String mid_pic;
    /**
     * Kept as a raw string, and nothing here checks or parses it.
     */
    private String redirect;
    private String small_pic;
    private String title;
    private String wide_pic;

    public String getBig_pic() {
        return big_pic;
    }

    public int getId() {
        return id;
    }

    public String getMid_pic() {
        return mid_pic;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public String getTitle() {
        return title;
    }

    public String getWide_pic() {
        return wide_pic;
    }

    public void setBig_pic(String big_pic) {
        this.big_pic = big_pic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMid_pic(String mid_pic) {
        this.mid_pic = mid_pic;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWide_pic(String wide_pic) {
        this.wide_pic = wide_pic;
    }
}
