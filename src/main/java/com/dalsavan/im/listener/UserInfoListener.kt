package com.dalsavan.im.listener

import com.dalsavan.im.entity.IMUser

interface UserInfoListener {
    /**
     * Delivers the loaded user as a non-null IMUser.
     */
    fun onUserInfoLoaded(user: IMUser)
}
