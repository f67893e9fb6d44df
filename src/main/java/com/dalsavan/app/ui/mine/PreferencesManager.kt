package com.dalsavan.app.ui.mine

import com.tencent.mmkv.MMKV

/** The notification switches the user chose, kept per user. */
object PreferencesManager {
    fun setNewActivityStatus(userId: String, enabled: Boolean) {
        MMKV.defaultMMKV().encode("new_activity_status_$userId", enabled)
    }

    fun setFriendActiveStatus(userId: String, enabled: Boolean) {
        MMKV.defaultMMKV().encode("friend_active_status_$userId", enabled)
    }
}
