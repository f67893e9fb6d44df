/*
 * Applies an introduction confirmed in the dialog. It updates the locally held user when
 * anchorInfo and its user exist, and submits a new UserProfile carrying the text through the
 * profile presenter.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.presenter.ProfilePresenter
import com.dalsavan.app.ui.mine.dialog.IntroductionDialog

/**
 * 简介修改弹窗的回调监听
 */
class ProfileIntroductionListener(
    private val activity: ProfileActivity
) : IntroductionDialog.OnDialgoLinstener {

    override fun onConfirm(intr_str: String) {
        // 1. 将输入内容写入 UserProfile 用于提交
        val profile = UserProfile()
        profile.setIntroduction(intr_str)

        // 2. 同步更新本地数据 (anchorInfo 可能为空)
        activity.anchorInfo?.getUser()?.setIntroduction(intr_str)

        // 3. 交给 Presenter 提交修改
        (activity.presenter as? ProfilePresenter)?.apply {
            // Nothing is submitted if presenter is not a ProfilePresenter.
            updateUserProfile(ProfilePresenter.TYPE_INTRODUCTION, profile)
        }
    }
}
