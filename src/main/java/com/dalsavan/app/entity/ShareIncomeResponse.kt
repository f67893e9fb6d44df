/*
 * Wraps an optional list of income rows; each row's three string fields start empty.
 */
package com.dalsavan.app.entity

data class ShareIncomeResponse(
    val list: List<IncomeDetail>? = null
) {
    class IncomeDetail {
        var created_time: String? = ""
        var src_id: String? = ""
        var income: String? = ""
    }
}
