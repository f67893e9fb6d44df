/*
 * Turns a nickname confirmed in NickNameDialog into a UserProfile update sent through
 * ProfilePresenter with the nickname type.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.presenter.ProfilePresenter
import com.dalsavan.app.ui.mine.dialog.NickNameDialog

class NickNameListener(private val activity: ProfileActivity) :
    NickNameDialog.OnDialogListener {

    override fun onConfirm(name: String) {
        val updateInfoReq = UserProfile()
        updateInfoReq.nickname = name
        // Without a ProfilePresenter the request is dropped; a null name is sent as it is.
        val presenter = activity.presenter as ProfilePresenter? ?: return
        presenter.updateUserProfile(ProfilePresenter.TYPE_NICKNAME, updateInfoReq)
    }
}
