/*
 * The signed-in user as the screens read it: id, name, avatar and stored values, all read from
 * UserFileStore at each call, so a new login is seen at once.
 */
package app.repository

import app.store.UserFileStore
import com.dalsavan.app.entity.UserInfo
import com.tencent.mmkv.MMKV

class UserSession private constructor() {

    private val store: UserFileStore
        get() = UserFileStore.getInstance()

    val nickname: String?
        get() = store.getString("name")

    fun userId(): Long = store.getUid()

    fun getUserId(): Long = userId()

    fun currentUserId(): Long = userId()

    fun userName(): String? = nickname

    fun nickname(): String? = nickname

    fun avatarUrl(): String? = store.getString("avatar")

    fun getString(key: String): String? = store.getString(key)

    /**
     * The store itself, for reads with a default value.
     */
    fun config(): MMKV = store.getStore()

    fun updateUserInfo(data: UserInfo?) {
        store.saveUserInfo(data)
    }

    companion object ResultValue {
        private val session by lazy { UserSession() }

        val current: UserSession
            get() = session

        fun current(): UserSession = session

        fun get(): UserSession = session

        fun getInstance(): UserSession = session

        fun instance(): UserSession = session
    }
}
