/*
 * Shows the girl gender string on the profile screen; does nothing when profileVoiceViews is null.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.social.R

class ProfileSelectGirlAction(
    val activity: ProfileActivity
) : Function0<Unit> {
    override fun invoke() {
        val binding = activity.profileVoiceViews
        binding?.genderText?.setText(R.string.str_girl)
    }
}
