/*
 * Holds a title and a list of SubLabel children, and is Parcelable so it can cross Android
 * component boundaries.
 */
package com.dalsavan.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Label implements Parcelable {
    private String title;
    private List<SubLabel> children;


    public Label() {
    }


    /**
     * Reads title and then children, matching writeToParcel. The children are rebuilt through
     * SubLabel.CREATOR, so SubLabel's own write and read order must also agree.
     */
    public Label(Parcel in) {
        title = in.readString();
        children = in.createTypedArrayList(SubLabel.CREATOR);
    }

    /**
     * Exposes the children field under the name sub.
     */
    public List<SubLabel> getSub() {
        return children;
    }

    public String getTitle() {
        return title;
    }

    public void readFromParcel(Parcel in) {
        title = in.readString();
        children = in.createTypedArrayList(SubLabel.CREATOR);
    }

    public void setSub(List<SubLabel> sub) {
        this.children = sub;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(children);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<Label> CREATOR = new Creator<Label>() {
        public Label createFromParcel(Parcel in) {
            return new Label(in);
        }

        public Label[] newArray(int size) {
            return new Label[size];
        }
    };
}
