package com.dalsavan.im.listener

import com.dalsavan.im.entity.IMUser

/**
 * Where the IM layer gets a user it has not cached yet.
 */
interface UserCacheConfig {
    fun fetchUser(userId: String?): IMUser?
}
