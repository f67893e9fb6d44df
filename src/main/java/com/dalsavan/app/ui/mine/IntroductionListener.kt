/*
 * Applies an introduction confirmed in IntroductionDialog to the anchor info held by the activity.
 * It also sends it through ProfilePresenter as an introduction-type profile update.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.presenter.ProfilePresenter
import com.dalsavan.app.ui.mine.dialog.IntroductionDialog

class IntroductionListener(private val activity: ProfileActivity) :
    IntroductionDialog.OnDialgoLinstener {

    override fun onConfirm(intr_str: String) {
        val updateInfoReq = UserProfile()
        updateInfoReq.introduction = intr_str
        // The local copy is updated even when no presenter is attached and nothing is sent.
        activity.anchorInfo?.user?.introduction = intr_str
        val presenter = activity.presenter as ProfilePresenter? ?: return
        presenter.updateUserProfile(ProfilePresenter.TYPE_INTRODUCTION, updateInfoReq)
    }
}
