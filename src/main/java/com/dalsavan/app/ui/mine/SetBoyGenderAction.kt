/*
 * Sets the gender text to the boy string, doing nothing if the binding is null.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.social.R

/**
 * 选择男性后更新性别文字
 */
class SetBoyGenderAction(
    private val activity: ProfileActivity
) : () -> Unit {

    override fun invoke() {
        activity.binding?.genderText?.setText(R.string.str_boy)
    }
}
