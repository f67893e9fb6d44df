/*
 * Wraps a list of BroadcastInfo entries under the field square.
 */
package com.dalsavan.app.entity

data class DataList(
        val square : List<BroadcastInfo>
)
