/*
 * Carries one album item (ids, a resource string, role, state, app id and progress) and implements
 * Parcelable so Android can pass it between components. Writing and reading both walk the seven
 * fields in one fixed order. The Parcel constructor, readFromParcel and writeToParcel must stay in
 * step, or values land in the wrong fields.
 */
package com.dalsavan.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumBean implements Parcelable {

    private int id;
    private int user_id;
    private String resource;
    private int role;
    private int state;
    private int app_id;
    private int progress;

    public AlbumBean() {
    }

    /**
     * Used by CREATOR, and reads the fields in exactly the order writeToParcel wrote them.
     */
    public AlbumBean(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        resource = in.readString();
        role = in.readInt();
        state = in.readInt();
        app_id = in.readInt();
        progress = in.readInt();
    }

    public int getApp_id() {
        return app_id;
    }

    public int getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public String getResource() {
        return resource;
    }

    public int getRole() {
        return role;
    }

    public int getState() {
        return state;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Repeats the constructor's reads so an existing instance can be refilled. Any field added
     * here must also be added to the constructor and to writeToParcel, in the same position.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        resource = in.readString();
        role = in.readInt();
        state = in.readInt();
        app_id = in.readInt();
        progress = in.readInt();
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(resource);
        dest.writeInt(role);
        dest.writeInt(state);
        dest.writeInt(app_id);
        dest.writeInt(progress);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild AlbumBean objects and arrays from a Parcel.
     */
    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        public AlbumBean createFromParcel(Parcel in) {
            return new AlbumBean(in);
        }

        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };
}
