package com.dalsavan.app.ui.friend

import android.content.Context

/**
 * The screen behind a user list: a tapped row opens that user's profile from it.
 */
interface FriendListHost {
    val fragment: Context
}
