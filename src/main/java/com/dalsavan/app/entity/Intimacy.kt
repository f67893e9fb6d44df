/*
 * Carries two integers, intimacy_reward and intimacy_values, under their snake_case property
 * names.
 */
package com.dalsavan.app.entity

data class Intimacy(
    val intimacy_reward: Int,
    val intimacy_values: Int
)
