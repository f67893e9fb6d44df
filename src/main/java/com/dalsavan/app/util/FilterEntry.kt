/*
 * Pairs a filter's SDK name and default intensity with label and icon resources.
 */
package com.dalsavan.app.util

data class FilterEntry(
    val sdkName: String,
    val defaultIntensityPercent: Int,
    val labelRes: Int,
    val iconRes: Int
)
