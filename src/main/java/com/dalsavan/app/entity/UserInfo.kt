/*
 * Holds one user's record as Gson maps it from JSON, and lets it pass between Android components
 * as a Parcelable. Gson fills each field by its own name or by its SerializedName key. The parcel
 * constructor and writeToParcel copy a fixed subset of fields in one shared order, and CREATOR
 * hands the constructor to the framework. Fields outside that subset, such as location, list,
 * bonus_task, displayGiftFree and isBlack, come back with their initial values after a parcel
 * round trip.
 */
package com.dalsavan.app.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The primary constructor takes no arguments. Gson can therefore create instances through it, and
 * every initializer below stays as the default for any key the JSON lacks.
 */
class UserInfo() : Parcelable {
    var id: Long = 0
    var token: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var gender: Int = 0
    var birthday: String? = null
    var introduction: String? = null
    var union: String? = null
    var labels: String? = null
    var height: String? = null
    var weight: String? = null
    var language: String? = null
    var lang_tags: String? = null
    /**
     * Nullable, so it is parceled with writeValue and readValue rather than writeInt, and a null
     * survives the round trip.
     */
    var union_id: Int? = null
    @SerializedName("login_type")
    var loginType: Int = 0
    @SerializedName("client_scale")
    var clientScale: String? = null
    @SerializedName("vip_state")
    var vipState: Int = 0 // 0为未开通, 1为已开通

    @SerializedName("vip_expire_at")
    var vipExpireTime: String? = null

    var online: Int = 0

    @SerializedName("avatar_verify")
    var avatarVerify: String? = null
    @SerializedName("location")
    var location: Country? = null

    @SerializedName("utm_source")
    var utmSource: String? = null

    var role: Int = 1 // 1用户 2机器人 3官方
    /**
     * Starts at 510 and keeps that value whenever the JSON has no diamonds key. After parceling it
     * carries whatever value was set.
     */
    var diamonds: Int = 510 // 金币
    var version: String? = null
    /**
     * Nested records of the same type. It is not written to the parcel, so an unparceled copy has
     * list = null.
     */
    var list: List<UserInfo>? = null // 用户头像列表, 1张审核过，显示1张，2张审核过，显示两张

    @SerializedName("album_video")
    var albumVideo: String? = null
    var country_img: String? = ""
    @SerializedName("last_login_time")
    var lastLoginTime: Long = 0 // 最后登录时间

    @SerializedName("is_sendhi")
    var sayHi: Boolean = false // ture 已发送豏  false 还没有发送豏

    var is_pay_user: Boolean = false // flase 非付费用户  true 付费用户

    var remark_name: String? = ""

    @SerializedName("is_vip")
    var isVip: Boolean = false // trur 是vip用户   false 不受vip，显示正常

    var intimate_values: Int = 0
    var total_intimate_values: Int = 0 // 亲密值总积分
    var data_type: Int = 1 //	1 其他用户的数据 2 见面记录的数据  3 互相喜欢的数据

    @SerializedName("user_levels")
    var levels: Int = 0
    var register: Boolean = false // false  没有报名参与活动  true 已报名了活动样式

    var bonus_task: Boolean = false

    /**
     * A val with an empty-string initializer that only Gson's reflective field writes replace. It
     * is not parceled, so copies read from a parcel hold "".
     */
    @SerializedName("display_tag_img")
    val displayTagImg: String = ""

    @SerializedName("display_tag_desc")
    val displayTagDesc: String = ""

    /** 记录时间   interactive_time*/
    var interactive_time: Long = 0
    var intimate_days: Int = 0
    var user_city: String? = null
    var new_user: Boolean = false // true 是新用户  false 不是新用户     互动用

    @SerializedName("display_gift_free")
    var displayGiftFree: Boolean = false // 按钮显示
        /**
         * Code outside the class cannot assign this, so its value comes from display_gift_free
         * through Gson. It is not parceled and reads back as false.
         */
        private set

    @SerializedName("is_black")
    var isBlack: Boolean = false
        private set

    /**
     * Reads in exactly the order writeToParcel writes. Any added, removed or reordered read shifts
     * every later value; for example, swapping the online and role reads would put the online int
     * into role.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        token = parcel.readString()
        nickname = parcel.readString()
        avatar = parcel.readString()
        gender = parcel.readInt()
        birthday = parcel.readString()
        introduction = parcel.readString()
        union = parcel.readString()
        labels = parcel.readString()
        height = parcel.readString()
        weight = parcel.readString()
        language = parcel.readString()
        lang_tags = parcel.readString()
        // readValue returns null when a null was written, and the as? cast turns any non-Int
        // result into null instead of throwing.
        union_id = parcel.readValue(Int::class.java.classLoader) as? Int
        loginType = parcel.readInt()
        clientScale = parcel.readString()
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
        // Booleans travel as one byte. writeToParcel stores 1 or 0, and any non-zero byte reads
        // back as true.
        sayHi = parcel.readByte() != 0.toByte()
        is_pay_user = parcel.readByte() != 0.toByte()
        isVip = parcel.readByte() != 0.toByte()
        intimate_values = parcel.readInt()
        total_intimate_values = parcel.readInt()
        levels = parcel.readInt()
        country_img = parcel.readString()
        remark_name = parcel.readString()
        register = parcel.readByte() != 0.toByte()
        data_type = parcel.readInt()
        interactive_time = parcel.readLong()
        intimate_days = parcel.readInt()
        user_city = parcel.readString()
        new_user = parcel.readByte() != 0.toByte()
    }

    /**
     * Defines the parcel layout that the constructor above depends on. Each write here must sit at
     * the same position as the matching read there, with the same type (long, string, value, int
     * or byte).
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(token)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(gender)
        parcel.writeString(birthday)
        parcel.writeString(introduction)
        parcel.writeString(union)
        parcel.writeString(labels)
        parcel.writeString(height)
        parcel.writeString(weight)
        parcel.writeString(language)
        parcel.writeString(lang_tags)
        // writeValue tags the value with its type, so a null union_id can be written and later
        // restored as null, which writeInt cannot express.
        parcel.writeValue(union_id)
        parcel.writeInt(loginType)
        parcel.writeString(clientScale)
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
        parcel.writeByte(if (sayHi) 1 else 0)
        parcel.writeByte(if (is_pay_user) 1 else 0)
        parcel.writeByte(if (isVip) 1 else 0)
        parcel.writeInt(intimate_values)
        parcel.writeInt(total_intimate_values)
        parcel.writeInt(levels)
        parcel.writeString(country_img)
        parcel.writeString(remark_name)
        parcel.writeByte(if (register) 1 else 0)
        parcel.writeInt(data_type)
        parcel.writeLong(interactive_time)
        parcel.writeInt(intimate_days)
        parcel.writeString(user_city)
        parcel.writeByte(if (new_user) 1 else 0)
    }

    /**
     * Returns 0 because no parceled field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes a static CREATOR field, which is where the framework
     * looks for the Parcelable factory. createFromParcel delegates to the parcel constructor, and
     * newArray returns an all-null array for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
