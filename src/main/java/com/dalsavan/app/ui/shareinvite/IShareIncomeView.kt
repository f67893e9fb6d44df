/*
 * Contract of the share income table: the rows, a header row first.
 */
package com.dalsavan.app.ui.shareinvite

import com.dalsavan.app.entity.ShareIncomeResponse

interface IShareIncomeView {

    fun showSummary(list: MutableList<ShareIncomeResponse.IncomeDetail>)
}
