/*
 * Declares the callbacks a diamonds presenter uses to push packages, the balance and extra items
 * into its screen.
 */
package com.dalsavan.app.ui.store

import com.dalsavan.app.entity.store.Payment
import com.dalsavan.app.entity.store.Product
import com.dalsavan.common.framework.IBaseView

interface IDiamondsView : IBaseView {
    // 显示钻石
    fun showBalance(balance: Int)
    fun addDiamonds(products: ArrayList<Payment>?)
    fun showBalanceAndProducts(countDown: Long, products: ArrayList<Product>?)
}
