/*
 * Sets ProfileActivity's gender text to the girl string, only when binding and genderText exist.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.social.R

class ProfileGirlLambda(
    private val activity: ProfileActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.binding?.genderText?.setText(R.string.str_girl)
    }
}
