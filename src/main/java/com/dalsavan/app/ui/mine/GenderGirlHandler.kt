/*
 * Sets the profile voice gender label to the girl string when the views exist.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.social.R

internal class GenderGirlHandler(private val activity: ProfileActivity) : () -> Unit {

    override fun invoke() {
        activity.voiceViews?.genderView?.setText(R.string.str_girl)
    }
}
