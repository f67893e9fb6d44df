/*
 * Holds one album item with nullable fields plus a non-null progress counter, and can be written
 * to and rebuilt from a Parcel. A Parcel is read in the order it was written, so writeToParcel and
 * the secondary constructor must list the fields in the same order. CREATOR rebuilds instances by
 * calling that constructor.
 */
package com.dalsavan.app.entity

import android.os.Parcel
import android.os.Parcelable

class VideoAlbumBean() : Parcelable {
    var id: Int? = null
    var user_id: Int? = null
    var video: String? = null
    var img: String? = null
    var role: Int? = null
    var state: Int? = null
    var type: Int? = null
    var duration: Int? = null
    /**
     * progress is the only non-null field, so it is written with writeInt and carries no null
     * marker.
     */
    var progress:Int = 0

    /**
     * readValue returns null for a value written as null, and the safe cast leaves the field null
     * if the value is not an Int.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        user_id = parcel.readValue(Int::class.java.classLoader) as? Int
        video = parcel.readString()
        img = parcel.readString()
        role = parcel.readValue(Int::class.java.classLoader) as? Int
        state = parcel.readValue(Int::class.java.classLoader) as? Int
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        duration = parcel.readValue(Int::class.java.classLoader) as? Int
        progress = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(user_id)
        parcel.writeString(video)
        parcel.writeString(img)
        parcel.writeValue(role)
        parcel.writeValue(state)
        parcel.writeValue(type)
        parcel.writeValue(duration)
        parcel.writeInt(progress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoAlbumBean> {
        override fun createFromParcel(parcel: Parcel): VideoAlbumBean {
            return VideoAlbumBean(parcel)
        }

        override fun newArray(size: Int): Array<VideoAlbumBean?> {
            return arrayOfNulls(size)
        }
    }
}
