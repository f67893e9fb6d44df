package com.dalsavan.app.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a user is, as the server reports it inside a user's profile.
 */
class LocationBean() : Parcelable {

    var country: String? = null
    var country_name: String? = null
    var province: String? = null
    var city: String? = null

    /**
     * The country as shown to the user: its name, or the code when the name is missing.
     */
    fun displayCountry(): String? = if (country_name.isNullOrEmpty()) country else country_name

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        country = parcel.readString()
        country_name = parcel.readString()
        province = parcel.readString()
        city = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(country_name)
        parcel.writeString(province)
        parcel.writeString(city)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationBean> {
        override fun createFromParcel(parcel: Parcel): LocationBean {
            return LocationBean(parcel)
        }

        override fun newArray(size: Int): Array<LocationBean?> {
            return arrayOfNulls(size)
        }
    }
}
