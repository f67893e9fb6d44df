/*
 * Holds a user's profile as Gson parses it and passes it between Android components as a
 * Parcelable. The parcel constructor and writeToParcel copy a fixed subset of fields in one
 * matching order; location and list are left out and return as null. The nullable gender and
 * union_id go through writeValue and keep a null value, while user_like is written as a plain int,
 * so a null becomes 0.
 */
package com.dalsavan.app.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserProfile() : Parcelable {
    var id: Long = 0
    var token: String? = null
    var nickname: String? = null
    var avatar: String? = null
    /**
     * Nullable, unlike the non-null gender in UserInfo. It is parceled with writeValue so a
     * missing gender stays null rather than turning into 0.
     */
    var gender: Int? = null
    var birthDay: String? = null
    var introduction: String? = null
    var union: String? = null
    var height: String? = null
    var weight: String? = null
    var language: String? = null
    var language_text: String? = null
    var lang_tags: String? = null
    var union_id: Int? = null

    @SerializedName("login_type")
    var loginType: Int = 0

    @SerializedName("vip_state")
    var vipState: Int = 0 // 0未开通，1已开通

    @SerializedName("vip_expire_at")
    var vipExpireTime: String? = null
    /**
     * 是否喜欢
     */
    var user_like: Int? = null

    var online: Int = 0 //	0离线|1在线

    @SerializedName("avatar_verify")
    var avatarVerify: String? = null

    @SerializedName("location")
    var location: Country? = null
    /**
     * 渠道来源
     */
    @SerializedName("utm_source")
    var utmSource: String? = null
    /**
     * 1用户
     * 2机器人
     * 3官方
     */
    var role: Int = 1
    var diamonds: Int = 510 // 金币
    var version: String? = null
    /**
     * 用户头像列表
     * 1张审核过，显示1张
     * 2张审核过，显示两张
     */
    var list: List<UserProfile>? = null
    @SerializedName("album_video")
    var albumVideo: String? = null

    @SerializedName("last_login_time")
    var lastLoginTime: Long = 0 // 最后登录时间

    @SerializedName("is_sendhi")
    var sayHi: Boolean = false

    /**
     * Reads must follow the write order in writeToParcel exactly, since the parcel carries no
     * field names; one misplaced read shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        token = parcel.readString()
        nickname = parcel.readString()
        avatar = parcel.readString()
        // Yields null when a null was written or when the stored value is not an Int.
        gender = parcel.readValue(Int::class.java.classLoader) as? Int
        birthDay = parcel.readString()
        introduction = parcel.readString()
        union = parcel.readString()
        height = parcel.readString()
        weight = parcel.readString()
        language = parcel.readString()
        language_text = parcel.readString()
        lang_tags = parcel.readString()
        // Uses the same null-preserving readValue pattern as gender.
        union_id = parcel.readValue(Int::class.java.classLoader) as? Int
        loginType = parcel.readInt()
        vipState = parcel.readInt()
        vipExpireTime = parcel.readString()
        online = parcel.readInt()
        role = parcel.readInt()
        avatarVerify = parcel.readString()
        utmSource = parcel.readString()
        diamonds = parcel.readInt()
        version = parcel.readString()
        albumVideo = parcel.readString()
        lastLoginTime = parcel.readLong()
        sayHi = parcel.readByte() != 0.toByte()
        // readInt cannot return null. A profile written with user_like = null therefore comes back
        // with user_like = 0, and the two cases cannot be told apart after the round trip.
        user_like = parcel.readInt()
    }

    /**
     * Sets the parcel layout. Each write's position and type must match the corresponding read in
     * the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(token)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeValue(gender)
        parcel.writeString(birthDay)
        parcel.writeString(introduction)
        parcel.writeString(union)
        parcel.writeString(height)
        parcel.writeString(weight)
        parcel.writeString(language)
        parcel.writeString(language_text)
        parcel.writeString(lang_tags)
        parcel.writeValue(union_id)
        parcel.writeInt(loginType)
        parcel.writeInt(vipState)
        parcel.writeString(vipExpireTime)
        parcel.writeInt(online)
        parcel.writeInt(role)
        parcel.writeString(avatarVerify)
        parcel.writeString(utmSource)
        parcel.writeInt(diamonds)
        parcel.writeString(version)
        parcel.writeString(albumVideo)
        parcel.writeLong(lastLoginTime)
        // The explicit toByte gives writeByte its Byte argument. The constructor treats any
        // non-zero byte as true.
        parcel.writeByte((if (sayHi) 1 else 0).toByte())
        // Flattens null to 0 before writing, because writeInt needs a non-null Int. For example,
        // user_like = null writes 0, and user_like = 1 writes 1.
        parcel.writeInt(if (user_like != null) user_like!! else 0)
    }

    /**
     * Returns 0 because no parceled field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion's name yields the static CREATOR field that the framework reads.
     * createFromParcel builds through the parcel constructor, and newArray returns an all-null
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel): UserProfile {
            return UserProfile(parcel)
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }
}
