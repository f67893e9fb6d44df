package com.dalsavan.app.ui.mine

import com.tencent.mmkv.MMKV

/** The notification switches the user chose, kept per user. */
object PreferencesManager {
    private val store by lazy { MMKV.mmkvWithID("notification_setting") }

    fun setNewActivityStatus(userId: String, enabled: Boolean) {
        store.encode("new_activity_status_$userId", enabled)
    }

    fun setFriendActiveStatus(userId: String, enabled: Boolean) {
        store.encode("friend_active_status_$userId", enabled)
    }
}
