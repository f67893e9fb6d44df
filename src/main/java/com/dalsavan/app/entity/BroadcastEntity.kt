/*
 * Wraps one DataList value under the list property.
 */
package com.dalsavan.app.entity

data class BroadcastEntity(val list: DataList)
