/*
 * Pairs an integer id with an upload path string; both stay at 0 and null until set.
 */
package com.dalsavan.app.entity;

public class UploadData {
    private int id;
    private String uploadPath;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }
}
