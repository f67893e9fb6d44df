/*
 * Carries one contact entry as a Parcelable so Android can pass it between components.
 */
package com.dalsavan.app.entity

import android.os.Parcel
import android.os.Parcelable

data class ContactInfo(
        val id: Int,
        val dst_id: String?,
        val contact_type_id: Int,
        val price: Int,
        val contact_info: String?,
        val verified: Boolean,
        val sort: Int
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; changing one side alone would
     * shift every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(dst_id)
        parcel.writeInt(contact_type_id)
        parcel.writeInt(price)
        parcel.writeString(contact_info)
        // The Boolean travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (verified) 1 else 0)
        parcel.writeInt(sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<ContactInfo> {
        override fun createFromParcel(parcel: Parcel): ContactInfo {
            return ContactInfo(parcel)
        }

        override fun newArray(size: Int): Array<ContactInfo?> {
            return arrayOfNulls(size)
        }
    }
}
