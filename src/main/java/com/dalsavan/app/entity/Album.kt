/*
 * Carries one album entry and lets Android pass it between components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * change together, and CREATOR rebuilds instances through that constructor.
 */
package com.dalsavan.app.entity

import android.os.Parcel
import android.os.Parcelable

data class Album(
	val id: Int,
	val created_at: String,
	val type: Int,
	val user_id: Int,
	val url: String,
	override val state: Int,
	override val reject: String,
	val app_id: Int,
	val small_url: String,
	val content: String,
	val created_at_str: String,
	var show_delete: Boolean,
	override val like: Int
): ContentItem, Parcelable {
	/**
	 * Each string read uses !!, so a parcel that holds a null where a string is expected throws a
	 * NullPointerException.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readByte() != 0.toByte(),
		parcel.readInt()
	) {
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(created_at)
		dest.writeInt(type)
		dest.writeInt(user_id)
		dest.writeString(url)
		dest.writeInt(state)
		dest.writeString(reject)
		dest.writeInt(app_id)
		dest.writeString(small_url)
		dest.writeString(content)
		dest.writeString(created_at_str)
		// A Parcel has no boolean writer here, so show_delete goes as one byte, 1 or 0; the reader
		// treats any nonzero byte as true.
		dest.writeByte(if (show_delete) 1 else 0)
		dest.writeInt(like)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Album> {
		override fun createFromParcel(parcel: Parcel): Album {
			return Album(parcel)
		}

		override fun newArray(size: Int): Array<Album?> {
			return arrayOfNulls(size)
		}
	}
}
