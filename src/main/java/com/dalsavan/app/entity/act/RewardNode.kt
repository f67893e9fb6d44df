/*
 * Holds one reward step as display strings plus numeric reward and requirement values.
 */
package com.dalsavan.app.entity.act

data class RewardNode(
    val reward: String,
    val required: String,
    val reward_int: Int,
    val required_int: Float
)
