package com.dalsavan.app.entity.store

import android.os.Parcel
import android.os.Parcelable

/**
 * A payment way. settle_style names the channel (1 Google, 2 Paytm/UPI, ...), type says whether an
 * order is created first (1) or the web page opens directly (2), and minimum_limit is the smallest
 * amount it takes, as text.
 */
class Payment() : Parcelable {

    var settle_style: Int = 0
    var type: Int = 0
    var minimum_limit: String = ""

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        settle_style = parcel.readInt()
        type = parcel.readInt()
        minimum_limit = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(settle_style)
        parcel.writeInt(type)
        parcel.writeString(minimum_limit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(parcel)
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
