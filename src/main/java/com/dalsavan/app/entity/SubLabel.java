/*
 * Represents one label entry with an integer id, a name, a title flag and a checked flag, and can
 * be passed through an Android Parcel. setSelected marks the entry checked when its id appears in
 * a delimited label string.
 */
package com.dalsavan.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SubLabel implements Parcelable {
    private int id;

    private String name;
    private boolean isTitle;
    private boolean checked;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, then name, then each boolean as one byte; the Parcel constructor reads in this
     * same order, so the two must change together.
     */
    @Override
    public void writeToParcel( Parcel parcel , int i ) {

        parcel.writeInt( id );
        parcel.writeString( name );
        parcel.writeByte( ( byte ) ( isTitle ? 1 : 0 ) );
        parcel.writeByte( ( byte ) ( checked ? 1 : 0 ) );
    }

    public static final Creator<SubLabel> CREATOR = new Creator<SubLabel>() {
        @Override
        public SubLabel createFromParcel( Parcel in ) {
            return new SubLabel( in );
        }

        @Override
        public SubLabel[] newArray( int size ) {
            return new SubLabel[size];
        }
    };

    public SubLabel() {
    }

    public SubLabel( Parcel parcel ) {
        id = parcel.readInt();
        name = parcel.readString();
        isTitle = parcel.readByte() != 0;
        checked = parcel.readByte() != 0;
    }

    public boolean setSelected(String labels){
        if (labels == null)return false;
        if (labels.length() < 2) return false;
        labels = labels.substring(1, labels.length() - 1);
        String[] labelArray = labels.split("@,@");
        for (String s:labelArray) {
            if (s.equals(id+"")){
                setChecked(true);
                return true;
            }
        }
        return false;
    }
}
