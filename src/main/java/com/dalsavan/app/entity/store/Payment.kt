package com.dalsavan.app.entity.store

import android.os.Parcel
import android.os.Parcelable

/**
 * One payment method offered for a product: settle_style picks the pay flow, type the gateway
 * within it, and minimum_limit the least product price the method accepts ("" for none).
 */
class Payment() : Parcelable {
    var settle_style: Int = 0
    var type: Int = 0
    var minimum_limit: String = ""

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

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment = Payment(parcel)

        override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
    }
}
