/*
 * Holds a notice's id, title, state and content as nullable fields and makes it Parcelable,
 * writing and reading the four fields in one fixed order.
 */
package com.dalsavan.app.entity

import android.os.Parcel
import android.os.Parcelable

class NoticeBean() : Parcelable {


    var id: Int? = null
    var title: String? = null
    var state: Int? = null
    var content: String? = null

    constructor(parcel: Parcel) : this() {
        // readValue gives back a written null as null, and the safe cast yields null instead of
        // throwing if a non-Int was stored.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readString()
        state = parcel.readValue(Int::class.java.classLoader) as? Int
        content = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<NoticeBean> {
        override fun createFromParcel(parcel: Parcel): NoticeBean {
            return NoticeBean(parcel)
        }

        override fun newArray(size: Int): Array<NoticeBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Order must match the Parcel constructor (id, title, state, content), or fields are read back
     * into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeValue(state)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }
}
