/*
 * Persists the user's profile in the user_file DataStore and answers login and apply-eligibility
 * checks. saveUserInfo and saveUserBean write overlapping keys such as uid, avatar and level from
 * two entity shapes, so whichever runs last wins for the keys they share. Only saveUserInfo writes
 * token, which isLoggedIn reads. canApply combines this store's apply_state with the role held in
 * BasicAttrStore.
 */
package app.store

import com.dalsavan.app.entity.UserBean
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.common.datastore.DataStore

/**
 *
 * 描述 : 用户信息
 */
class UserFileStore private constructor() : DataStore() {

    override fun getStoreName() = "user_file"

    /**
     * 用户登录信息
     */
    fun saveUserInfo(data: UserInfo?) {
        // A null argument writes nothing; put takes the value first and the key second.
        data?.let {
            put(it.id, "uid")
            put(it.token.orEmpty(), "token")
            put(it.avatar.orEmpty(), "avatar")
            put(it.avatarVerify.orEmpty(), "avatar_verify")
            put(it.birthday, "birthday")
            put(it.gender, "gender")
            put(it.nickname, "name")
            put(it.loginType, "login_type")
            put(it.utmSource, "referrer")
            put(it.vipState, "vip_status")
            put(it.isVip, "vip_tag")
            put(it.vipExpireTime, "vip_expire_time")
            // A null union_id is stored as -1.
            put(it.union_id?.toInt() ?: -1, "unionId")
            put(it.levels, "level")
        }
    }

    fun saveUserBean(data: UserBean?) {
        data?.let {
            put(it.id.toLong(), "uid")
            put(it.avatar ?: "", "avatar")
            put(it.birthday, "birthday")
            put(it.gender, "gender")
            put(it.nickname, "name")
            put(it.login_type, "login_type")
            put(it.utm_source, "referrer")
            put(it.vip_state, "vip_status")
            put(it.vip_expire_at, "vip_expire_time")
            // Height and weight are joined with a slash, so height 170 and weight 60 give 170/60.
            put("${it.height}/${it.weight}", "figure")
            put(it.union_id, "unionId")
            put(it.level, "level")
        }
    }

    fun getUid(): Long {
        return getStore().decodeLong("uid")
    }

    @get:JvmName("uid")
    val uid: Long
        get() = getUid()

    fun isLoggedIn(): Boolean {
        // Counts as logged in when a non-empty token string is stored.
        return getString("token").isNullOrEmpty().not()
    }

    fun canApply(): Boolean {
        // Role defaults to 1 and apply_state to -1 when unset. For example, role 1 with
        // apply_state 3 gives true, while role 2, or an unset apply_state, gives false.
        return BasicAttrStore.getInstance().getInt(1, "role") != 2 &&
                (getInt(-1, "apply_state") in listOf(0, 3))
    }

    companion object {

        private val lazyInstance = lazy { UserFileStore() }

        fun getInstance() = lazyInstance.value

        @get:JvmName("instance")
        val instance: UserFileStore
            get() = lazyInstance.value

        /**
         * The shared and instance properties, getInstance() and Provider.get() all return the same
         * lazily created object.
         */
        val shared: UserFileStore
            get() = lazyInstance.value

    }

    /**
     * Hands out the same shared store.
     */
    object Provider {
        fun get() = UserFileStore.getInstance()
    }
}
