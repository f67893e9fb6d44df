/*
 * Lazy singleton over the "user_file" store; a user counts as logged in when a non-empty "token"
 * string is saved.
 */
package com.dalsavan.common.datastore

/**
 * 登录状态管理工具类
 */
class LoginStateManager private constructor() : DataStore() {
    companion object {
        val instance by lazy { LoginStateManager() }
    }

    override fun getStoreName(): String = "user_file"


    fun isLoggedIn(): Boolean {
        val token = getString("token")
        return !(token.isNullOrEmpty())
    }

}
