/*
 * Sets the profile voice gender label to the boy string when the views exist.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.social.R

internal class GenderBoyHandler(private val activity: ProfileActivity) : () -> Unit {

    override fun invoke() {
        activity.voiceViews?.genderView?.setText(R.string.str_boy)
    }
}
