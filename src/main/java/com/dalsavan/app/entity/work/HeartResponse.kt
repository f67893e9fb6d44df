/*
 * Gson model of a server reply carrying online, match-call and reward-message flags plus optional
 * ReviewData.
 */
package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the JSON leaves that property null.
 */
data class HeartResponse(@SerializedName("is_online") val isOnline: Boolean?,
                         @SerializedName("match_call") val matchCall: Boolean?,
                         @SerializedName("have_user_reward_msg") val hasUserRewardMsg: Boolean?,
                         @SerializedName("review_data") val reviewData: ReviewData?
                        )
