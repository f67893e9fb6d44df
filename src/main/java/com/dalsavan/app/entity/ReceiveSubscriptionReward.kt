package com.dalsavan.app.entity

//ReceiveSubscriptionReward.kt
data class ReceiveSubscriptionReward(
    val reward: String?
)
