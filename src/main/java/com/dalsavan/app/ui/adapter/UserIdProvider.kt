/*
 * Returns the current user's id from UserSession on every call, without caching it.
 */
package com.dalsavan.app.ui.adapter

import app.repository.UserSession

// 返回当前登录用户的id
internal object UserIdProvider : () -> Long {
    override fun invoke(): Long {
        return UserSession.getInstance().currentUserId()
    }
}
