/*
 * Pricing data that Gson fills from JSON keys. The private setters leave assignment to Gson, which
 * writes fields directly. Both lists start empty.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

class CallPrice {
    @SerializedName("my_price")
    var price: Int = 0
        private set

    /**
     * Has no SerializedName, so its JSON key is spelled myLevels.
     */
    var myLevels: Int = 0
        private set

    @SerializedName("msg_price")
    var msgPrice: Int = 0
        private set

    @SerializedName("my_price_list")
    val myPriceList: MutableList<AllPriceInfo> = ArrayList()

    @SerializedName("all_price_info")
    val allPriceList: MutableList<AllPriceInfo> = ArrayList()

    /**
     * One price entry paired with its levels_info text.
     */
    class AllPriceInfo {
        var price: Int = 0
            private set

        @SerializedName("levels_info")
        val levels: String = ""
    }
}
