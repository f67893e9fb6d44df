/*
 * Clears the shown phone number, shows loading and sends an unbind-phone request through the
 * presenter's area-code model, with UnbindPhoneCallback receiving the result.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import com.dalsavan.app.presenter.UnbindPhoneCallback
import com.dalsavan.app.presenter.VerifyPresenter
import com.dalsavan.common.framework.BaseModel

class UnbindPhoneClickHandler(
    val activity: PhoneBindingActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.binding.tvPhone.text = ""
        activity.showLoading()
        val presenter = activity.presenter as VerifyPresenter?
        if (presenter != null) {
            val model = presenter.areaCodeModel
            BaseModel.request(
                model.service()?.unBindPhone(),
                model.disposables,
                UnbindPhoneCallback(
                    presenter
                )
            )
        }
    }
}
