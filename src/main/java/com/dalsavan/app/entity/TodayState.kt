/*
 * Stores one day's date, earnings and call counts as a Parcelable; fields are written and read in
 * one fixed order.
 */
package com.dalsavan.app.entity

import android.os.Parcel
import android.os.Parcelable

class TodayState() : Parcelable{
    var date:String? = null
    var earned:String? = null
    var calls:Int? = 0
    var calls_success:Int? = 0

    /**
     * Reads must follow writeToParcel's order exactly; as? Int turns a stored null into null.
     */
    constructor(parcel: Parcel) : this() {
        date = parcel.readString()
        earned = parcel.readString()
        calls = parcel.readValue(Int::class.java.classLoader) as? Int
        calls_success = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * writeValue, unlike writeInt, can store null counts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(earned)
        parcel.writeValue(calls)
        parcel.writeValue(calls_success)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<TodayState> {
        override fun createFromParcel(parcel: Parcel): TodayState {
            return TodayState(parcel)
        }

        override fun newArray(size: Int): Array<TodayState?> {
            return arrayOfNulls(size)
        }
    }
}
