/*
 * Passes a received invitation code to the activity's presenter for binding, and does nothing when
 * no presenter exists.
 */
package com.dalsavan.app.ui.regist

import android.util.Log
import com.dalsavan.app.presenter.RegistPresenter

internal class InvitationCodeCallback(
    private val activity: FirstFillProfileActivity
) : (String) -> Unit {

    override fun invoke(code: String) {
        Log.d("TAG", "Register:获取到邀请码:${code}")
        (activity.presenter as RegistPresenter?)?.apply {
            bindInvitationCode(code)
        }
    }
}
