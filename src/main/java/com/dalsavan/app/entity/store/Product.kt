/*
 * A product record that can be passed between screens in a Parcel. The Parcel constructor reads
 * the fields in exactly the order and types that writeToParcel writes them. Either method can only
 * change safely if the other changes with it.
 */
package com.dalsavan.app.entity.store

import android.os.Parcel
import android.os.Parcelable

/**
 * A diamond or VIP package on sale. goo_price is the plain amount the payment minimums are
 * compared with; display_unit and display_price are what the user sees.
 */
class Product() : Parcelable {

    var id: Int = 0
    var name: String? = null
    var google: String? = null
    var bonus: Int = 0
    var bonus_describe: String? = null
    var days: Int = 0
    var display_unit: String? = null
    var display_price: String? = null
    /**
     * goo_price is never null. It starts empty, and a null read from the parcel also becomes
     * empty.
     */
    var goo_price: String = ""
    var discount: String? = null
    var link_url: String? = null

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        // If a field is added in one method but not at the same position in the other, every later
        // read shifts and takes the wrong type.
        id = parcel.readInt()
        name = parcel.readString()
        google = parcel.readString()
        bonus = parcel.readInt()
        bonus_describe = parcel.readString()
        days = parcel.readInt()
        display_unit = parcel.readString()
        display_price = parcel.readString()
        // The elvis operator keeps the non-null type even if the parcel holds a null string at
        // this position.
        goo_price = parcel.readString() ?: ""
        discount = parcel.readString()
        link_url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(google)
        parcel.writeInt(bonus)
        parcel.writeString(bonus_describe)
        parcel.writeInt(days)
        parcel.writeString(display_unit)
        parcel.writeString(display_price)
        parcel.writeString(goo_price)
        parcel.writeString(discount)
        parcel.writeString(link_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        /**
         * The array starts full of nulls, and the platform fills it.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
