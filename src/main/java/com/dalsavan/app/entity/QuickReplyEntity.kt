/*
 * Three lists of quick reply items, made Serializable.
 */
package com.dalsavan.app.entity

import java.io.Serializable

data class QuickReplyEntity (
    val sys: List<QuickReplyItemEntity>?,
    val my: MutableList<QuickReplyItemEntity>,
    val list: MutableList<QuickReplyItemEntity>?
): Serializable {

    /**
     *  true 真实数据
     */
    fun isRealData():Boolean{
        // True once my holds any item; sys and list are not checked.
        return my.size > 0
    }
}
