/*
 * Mutable, Parcelable holder for an anchor's profile, call statistics and earnings fields, so an
 * instance can be passed between Android components. writeToParcel flattens every field in a fixed
 * order, and the Parcel constructor reads them back in exactly that order. The CREATOR companion
 * routes Android's unparcelling into that constructor. Nullable Int fields go through writeValue
 * and readValue so a null survives the round trip. Plain Int, Long and Boolean fields are written
 * directly.
 */
package com.dalsavan.app.entity

import android.os.Parcel
import android.os.Parcelable

class AnchorInfo() : Parcelable {

    var id = 0L
    var diamonds:Int?=null
    var earned:Int?=null
    var labels: List<Label>? = null
    var total_calls = 0
    var total_connected:String? = null
    var total_duration:String? = null
    var self_voice:String? = ""
    var self_voice_duration:String? = ""
    var albums: List<AlbumBean>? = null
    var today_stat:TodayState? = null
    var weekly_total_income: Int? = null
    var today_total_income: Int? = null
    var exchange_unit: Int? = null
    var invite_count = 0
    var is_anchor_unions = 1
    var user: UserBean? = null
    var selected_languages: String? = null
    var all:Int?=null
     var income_level:Int?=null
     var level_img:String?=null
    var all_usd:String?=null
    var call_price : String? = null
    var task_redpoint: Boolean = false
    var task_switch: Int = 0
    var usd_balance:String?=null

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method but not the other misaligns every later read.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        // readValue returns the boxed value or null as written by writeValue, and the safe cast
        // yields null if the stored value is null or not an Int.
        diamonds = parcel.readValue(Int::class.java.classLoader) as? Int
        earned = parcel.readValue(Int::class.java.classLoader) as? Int
        // Rebuilds the list with Label.CREATOR; a null list written by writeTypedList is read back
        // as null.
        labels = parcel.createTypedArrayList(Label.CREATOR)
        total_calls = parcel.readInt()
        total_connected = parcel.readString()
        total_duration = parcel.readString()
        self_voice = parcel.readString()
        self_voice_duration = parcel.readString()
        albums = parcel.createTypedArrayList(AlbumBean.CREATOR)
        today_stat = parcel.readParcelable(TodayState::class.java.classLoader)
        weekly_total_income = parcel.readValue(Int::class.java.classLoader) as? Int
        today_total_income = parcel.readValue(Int::class.java.classLoader) as? Int
        exchange_unit = parcel.readValue(Int::class.java.classLoader) as? Int
        invite_count = parcel.readInt()
        is_anchor_unions = parcel.readInt()
        user = parcel.readParcelable(UserBean::class.java.classLoader)
        selected_languages = parcel.readString()
        all = parcel.readValue(Int::class.java.classLoader) as? Int
        income_level = parcel.readValue(Int::class.java.classLoader) as? Int
        level_img = parcel.readString()
        all_usd = parcel.readString()
        call_price = parcel.readString()
        // Booleans travel as one byte, and any non-zero byte reads back as true, matching the 1 or
        // 0 written in writeToParcel.
        task_redpoint = parcel.readByte() != 0.toByte()
        task_switch = parcel.readInt()
        usd_balance = parcel.readString()

    }

    /**
     * Serializes all fields, and the order here is the layout that the Parcel constructor depends
     * on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeValue(diamonds)
        parcel.writeValue(earned)
        parcel.writeTypedList(labels)
        parcel.writeInt(total_calls)
        parcel.writeString(total_connected)
        parcel.writeString(total_duration)
        parcel.writeString(self_voice)
        parcel.writeString(self_voice_duration)
        parcel.writeTypedList(albums)
        parcel.writeParcelable(today_stat, flags)
        parcel.writeValue(weekly_total_income)
        parcel.writeValue(today_total_income)
        parcel.writeValue(exchange_unit)
        parcel.writeInt(invite_count)
        parcel.writeInt(is_anchor_unions)
        parcel.writeParcelable(user, flags)
        parcel.writeString(selected_languages)
        parcel.writeValue(all)
        parcel.writeValue(income_level)
        parcel.writeString(level_img)
        parcel.writeString(all_usd)
        parcel.writeString(call_price)
        parcel.writeByte(if (task_redpoint) 1 else 0)
        parcel.writeInt(task_switch)
        parcel.writeString(usd_balance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnchorInfo> {
        override fun createFromParcel(parcel: Parcel): AnchorInfo {
            return AnchorInfo(parcel)
        }

        /**
         * Returns an array of nulls for Android to fill when it unparcels arrays of AnchorInfo.
         */
        override fun newArray(size: Int): Array<AnchorInfo?> {
            return arrayOfNulls(size)
        }
    }


}
