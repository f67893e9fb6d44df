package com.dalsavan.im.listener

import com.dalsavan.im.entity.IMUser

interface UserInfoListener {
    /**
     * Delivers the loaded user, or null when none is found.
     */
    fun onUserInfoLoaded(user: IMUser?)
}
