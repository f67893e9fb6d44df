/*
 * View contract that shows a price list, either with page numbers or as a whole.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.common.framework.IBaseView

interface ICallPriceView : IBaseView {
    fun showPriceListPage(curPage: Int, pages: Int, priceList: List<*>)
    fun showPriceList(priceList: List<*>)
}
