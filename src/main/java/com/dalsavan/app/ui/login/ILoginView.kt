package com.dalsavan.app.ui.login

import com.dalsavan.app.entity.BindUserPhoneData
import com.dalsavan.common.framework.IBaseView

/**
 * What LoginPresenter reports back to the splash and login screens.
 */
interface ILoginView : IBaseView {
    /**
     * A screen that routes on its own (the splash) leaves errors unshown.
     */
    fun showError(msg: String?) {}

    fun onLoginSuccess()

    fun onLoginFailed(msg: String?)

    /**
     * An unregistered visitor is sent to phone binding with the server's phone details.
     */
    fun onPhoneBound(bindUserPhoneData: BindUserPhoneData?)
}
