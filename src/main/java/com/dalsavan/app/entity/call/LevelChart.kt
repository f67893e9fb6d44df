/*
 * Describes a chart image by its source string, its size and two positions, each given as a list
 * of integers read from snake_case keys.
 */
package com.dalsavan.app.entity.call

import com.google.gson.annotations.SerializedName

data class LevelChart(
    @SerializedName("chart_img")
    val chartImg:String,
    @SerializedName("img_size")
    val imgSize:List<Int>,
    @SerializedName("chart_total_location")
    val chartTotalLocation:List<Int>,
    @SerializedName("chart_location")
    val chartLocation:List<Int>
)
