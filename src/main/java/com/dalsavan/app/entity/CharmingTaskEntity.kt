/*
 * Wraps a list of CharmingTask records under one list property.
 */
package com.dalsavan.app.entity

data class CharmingTaskEntity(
    val list: List<CharmingTask>
)
