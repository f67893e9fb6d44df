/*
 * Holds one contact option with a price range, name, icon and optional ContactInfo, and flattens
 * itself into an Android Parcel so it can be passed between components.
 */
package com.dalsavan.app.entity

import android.os.Parcel
import android.os.Parcelable

data class ContactMethod(
    val id : Int,
    val min_price : Int,
    val max_price : Int,
    val name : String?,
    val icon : String?,
    var info : ContactInfo?
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them; changing the order on
     * only one side would mix up the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ContactInfo::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(min_price)
        parcel.writeInt(max_price)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeParcelable(info, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this creator by the static name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ContactMethod> {
        override fun createFromParcel(parcel: Parcel): ContactMethod {
            return ContactMethod(parcel)
        }

        override fun newArray(size: Int): Array<ContactMethod?> {
            return arrayOfNulls(size)
        }
    }

}
