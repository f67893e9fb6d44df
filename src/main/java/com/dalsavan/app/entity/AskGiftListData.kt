/*
 * Pairs a nullable gift list with a nullable list of labels.
 */
package com.dalsavan.app.entity

class AskGiftListData {
    var list: List<GiftsBean>? = null
    var label_list: List<LabelBean>? = null

    class LabelBean {
        val title: String = ""
        val value: String = ""
        /**
         * Starts false and is the only LabelBean field that can be reassigned.
         */
        var selected = false
    }
}
