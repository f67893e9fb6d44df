/*
 * The same two push switches as PushSwitch, typed here as Booleans rather than Ints.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class PushSwitchResponse(
    @SerializedName("schedule_push")
    val schedulePush: Boolean,
    @SerializedName("intimacy_friends_push")
    val intimacyFriendsPush: Boolean
)
