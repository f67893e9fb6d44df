/*
 * Handles clicks on a FigureDialog's buttons, with the behavior chosen by the action code fixed at
 * construction. Code 0 confirms the selected height and weight, shows them on the profile screen
 * and sends them to its presenter, while any other code only closes the dialog.
 */
package com.dalsavan.app.ui.regist.widget

import android.text.TextUtils
import android.view.View
import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.presenter.ProfilePresenter
import com.dalsavan.app.ui.mine.ProfileActivity

class ProfileDialogClickListener(
    private val dialog: FigureDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val index = action
        val currentDialog = dialog
        when (index) {
            0 -> {
                val height = currentDialog.selectedHeight
                val weight = currentDialog.selectedWeight
                // Returning here keeps the dialog open while either value is null or empty.
                if (TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
                    return
                }
                currentDialog.dismiss()
                val listener = currentDialog.confirmListener
                // Without a confirm listener the dialog still closes, but nothing is shown or
                // saved.
                if (listener != null) {
                    val activity: ProfileActivity = listener.activity
                    activity.binding?.tvHeightWeight?.text = "$height $weight"
                    val profile = UserProfile()
                    profile.height = height
                    profile.weight = weight
                    (activity.presenter as ProfilePresenter?)?.updateUserProfile(ProfilePresenter.TYPE_HEIGHT_WEIGHT, profile)
                }
            }

            else -> {
                currentDialog.dismiss()
            }
        }
    }
}
