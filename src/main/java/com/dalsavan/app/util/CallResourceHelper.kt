package com.dalsavan.app.util

import android.content.Context

/**
 * The icons and placeholders that user rows show, by the names the list adapters use; each is
 * the ChatUtils helper of the same meaning.
 */
object CallResourceHelper {

    /** A default round avatar, one of five at random. */
    @JvmStatic
    fun getPlaceholderDrawable(): Int = ChatUtils.randomAvatarRes()

    @JvmStatic
    fun getAvatarPlaceholder(): Int = ChatUtils.randomAvatarRes()

    @JvmStatic
    fun avatarPlaceholder(): Int = ChatUtils.randomAvatarRes()

    @JvmStatic
    fun defaultPlaceholder(): Int = ChatUtils.randomAvatarRes()

    /** 2 busy, 3 online, anything else offline. */
    @JvmStatic
    fun getOnlineStatusIcon(onlineStatus: Int?): Int = ChatUtils.onlineStatusIcon(onlineStatus)

    @JvmStatic
    fun onlineStatusIcon(onlineStatus: Int?): Int = ChatUtils.onlineStatusIcon(onlineStatus)

    @JvmStatic
    fun getOnlineIcon(onlineStatus: Int?): Int = ChatUtils.onlineStatusIcon(onlineStatus)

    @JvmStatic
    fun getOnLineIcon(onlineStatus: Int?): Int = ChatUtils.onlineStatusIcon(onlineStatus)

    @JvmStatic
    fun onlineIcon(onlineStatus: Int?): Int = ChatUtils.onlineStatusIcon(onlineStatus)

    /** ic_user_level_<level>. */
    @JvmStatic
    fun getLevelIcon(level: Int?): Int = ChatUtils.userLevelIcon(level)

    @JvmStatic
    fun levelIcon(level: Int?): Int = ChatUtils.userLevelIcon(level)

    /** Copies the call's channel id, so the user can quote it. */
    @JvmStatic
    fun openCallChannel(context: Context, channelId: String?) {
        ChatUtils.copyToClipboard(context, channelId)
    }
}
