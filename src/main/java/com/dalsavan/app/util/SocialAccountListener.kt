package com.dalsavan.app.util

import com.dalsavan.app.entity.SocialAccount

/**
 * Callback that receives a [SocialAccount].
 */
interface SocialAccountListener {
    /**
     * Only a success path is defined here. No failure callback exists.
     */
    fun onSocialAccount(account: SocialAccount)
}
