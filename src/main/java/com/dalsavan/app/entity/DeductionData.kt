/*
 * Holds account figures as strings plus a whole-second count, filled by Gson from JSON and sent
 * between Android components as a Parcelable; the parcel constructor and writeToParcel must handle
 * the seven fields in the same order.
 */
package com.dalsavan.app.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DeductionData() : Parcelable {

    /**
     * Gson fills balance from either the balance key or the diamonds key.
     */
    @SerializedName(value = "balance", alternate = ["diamonds"])
    var balance: String? = ""   // 余额
    var consumed: String? = ""  // 消费
    var duration: String? = ""
    var gifts: String? = ""
    var settle_type: String? = ""
    var program: String? = ""


    var duration_second: Int = 0

    /**
     * Reads fields in exactly writeToParcel's order; any mismatch shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        balance = parcel.readString()
        consumed = parcel.readString()
        duration = parcel.readString()
        gifts = parcel.readString()
        settle_type = parcel.readString()
        program = parcel.readString()
        duration_second = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(balance)
        dest.writeString(consumed)
        dest.writeString(duration)
        dest.writeString(gifts)
        dest.writeString(settle_type)
        dest.writeString(program)
        dest.writeInt(duration_second)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DeductionData> {
        override fun createFromParcel(parcel: Parcel): DeductionData {
            return DeductionData(parcel)
        }

        override fun newArray(size: Int): Array<DeductionData?> {
            return arrayOfNulls(size)
        }
    }


}
