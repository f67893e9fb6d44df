package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.presenter.ProfilePresenter
import com.dalsavan.app.ui.mine.dialog.NickNameDialog

/**
 * Sends only the nickname in a fresh UserProfile under TYPE_NICKNAME. data may be null. A null
 * presenter drops the change.
 */
class ProfileNicknameListener(private val activity: ProfileActivity) :
    NickNameDialog.OnDialogListener {

    override fun onConfirm(data: String?) {
        val userProfile = UserProfile()
        userProfile.nickname = data;
        val profilePresenter = activity.presenter as ProfilePresenter?
        profilePresenter?.updateUserProfile(
            ProfilePresenter.TYPE_NICKNAME,
            userProfile
        )
    }
}
