/*
 * Holds two push switches as Int flags, each defaulting to 0.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class PushSwitch (
   @SerializedName("schedule_push")    val schedulePush:Int = 0,
   @SerializedName("intimacy_friends_push")    val intimacyFriendsPush:Int = 0
)
