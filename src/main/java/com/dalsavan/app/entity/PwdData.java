/*
 * Carries a password string together with a long id; both stay at null and 0 until set.
 */
package com.dalsavan.app.entity;

public class PwdData {
    private String pwd;
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
