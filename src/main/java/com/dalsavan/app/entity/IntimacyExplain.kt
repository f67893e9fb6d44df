/*
 * Describes one explanation entry whose fields are all strings: image, info, values, type, gray
 * info and reward.
 */
package com.dalsavan.app.entity

data class IntimacyExplain(
    val img: String,
    val info: String,
    val intimacy_values: String,
    val type: String,
    val gray_info: String,
    val intimacy_reward: String
)
