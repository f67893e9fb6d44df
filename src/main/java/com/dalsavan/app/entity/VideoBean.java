/*
 * Holds one video entry (ids, a resource string, state, role, app id, progress, size, cover image
 * and duration) and can be passed through an Android Parcel. writeToParcel sends eight fields in a
 * fixed order, and both the Parcel constructor and readFromParcel read them back in that order.
 * imgResource and duration are not part of that sequence, so a bean rebuilt from a parcel has them
 * at null and 0.
 */
package com.dalsavan.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean implements Parcelable {

    private int id;
    private int user_id;
    private String resource;
    private int state;
    private int role;
    private int app_id;

    private int progress;

    /**
     * Stored as a long and sent with writeLong and readLong as the last item in the parcel, so
     * values past the int range survive a round trip.
     */
    private long size;
    //视频封面
    private String imgResource;

    //视频时长
    private int duration;

    public long getSize() {
        return size;
    }

    public void setSize( long size ) {
        this.size = size;
    }

    public String getImgResource() {
        return imgResource;
    }

    public void setImgResource( String imgResource ) {
        this.imgResource = imgResource;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id( int app_id ) {
        this.app_id = app_id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration( int duration ) {
        this.duration = duration;
    }



    public int getProgress() {
        return progress;
    }

    public void setProgress( int progress ) {
        this.progress = progress;
    }
    public int getId() {
        return id;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id( int user_id ) {
        this.user_id = user_id;
    }

    public String getResource() {
        return resource;
    }

    public void setResource( String resource ) {
        this.resource = resource;
    }

    public int getState() {
        return state;
    }

    public void setState( int state ) {
        this.state = state;
    }

    public int getRole() {
        return role;
    }

    public void setRole( int role ) {
        this.role = role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * role is written before state, although state is declared first; the readers follow this
     * write order, not the declaration order, and any change here must also be made in both
     * readers.
     */
    @Override
    public void writeToParcel( Parcel parcel , int i ) {
        parcel.writeInt( id );
        parcel.writeInt( user_id );
        parcel.writeString( resource );
        parcel.writeInt( role );
        parcel.writeInt( state );
        parcel.writeInt( app_id );
        parcel.writeInt( progress );
        parcel.writeLong( size );
    }

    /**
     * Android looks up this static field to rebuild a VideoBean through the Parcel constructor;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel( Parcel in ) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray( int size ) {
            return new VideoBean[size];
        }
    };

    /**
     * Overwrites the parceled fields of this existing bean in the same order as the Parcel
     * constructor; imgResource and duration keep whatever values they held before.
     */
    public void readFromParcel( Parcel parcel ){
        id = parcel.readInt();
        user_id = parcel.readInt();
        resource = parcel.readString();
        role = parcel.readInt();
        state = parcel.readInt();
        app_id = parcel.readInt();
        progress = parcel.readInt();
        size = parcel.readLong();
    }

    public VideoBean() {
    }

    public VideoBean( Parcel parcel ) {
        id = parcel.readInt();
        user_id = parcel.readInt();
        resource = parcel.readString();
        role = parcel.readInt();
        state = parcel.readInt();
        app_id = parcel.readInt();
        progress = parcel.readInt();
        size = parcel.readLong();
    }
}
