/*
 * Parcelable album entry holding a URL, a photo flag, a creation time and a like count.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order, with the
 * Boolean stored as a byte. CREATOR hands unparcelling to that constructor.
 */
package com.dalsavan.app.entity

import android.os.Parcel
import android.os.Parcelable

class AnchorProfileAlbum() : Parcelable {
    var url:String? = ""
    var is_photo= true
    var created_time = 0L
    var like_count = 0
    constructor(parcel: Parcel) : this() {
        url = parcel.readString()
        // Any non-zero byte reads back as true.
        is_photo = parcel.readByte() != 0.toByte()
        created_time = parcel.readLong()
        like_count = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeByte(if (is_photo) 1 else 0)
        parcel.writeLong(created_time)
        parcel.writeInt(like_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnchorProfileAlbum> {
        override fun createFromParcel(parcel: Parcel): AnchorProfileAlbum {
            return AnchorProfileAlbum(parcel)
        }

        override fun newArray(size: Int): Array<AnchorProfileAlbum?> {
            return arrayOfNulls(size)
        }
    }


}
