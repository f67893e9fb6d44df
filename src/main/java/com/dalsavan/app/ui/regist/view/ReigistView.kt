/*
 * Callbacks a registration view implements for labels, failure, avatar choice, loading, toasts,
 * dialogs, the agreement check and union login. showLabels takes PhoneAreaCode entries.
 */
package com.dalsavan.app.ui.regist.view

import com.dalsavan.app.entity.account.PhoneAreaCode
import com.dalsavan.app.entity.UnionData
import com.dalsavan.common.framework.IBaseView

interface ReigistView : IBaseView {
    fun showLabels(labels: List<PhoneAreaCode>)
    fun onRegisterFailed()
    fun showChooseAvatar()

    fun setLoading(show: Boolean)

    fun showToast(msg: String?)

    fun showTipDialog(msg: String?, autoHide: Boolean)

    fun showConfirmDialog(msg: String?, autoHide: Boolean)

    fun dismissDialog()

    fun setAgreeChecked(check: Boolean)

    fun hideLoading()

    fun onUnionLogin(data: UnionData?)
}
