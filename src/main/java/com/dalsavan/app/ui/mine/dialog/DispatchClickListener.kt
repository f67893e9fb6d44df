package com.dalsavan.app.ui.mine.dialog

import pub.devrel.easypermissions.EasyPermissions
import android.app.Activity
import android.view.View
import com.dalsavan.app.ui.regist.widget.BirthdayDialog
import com.dalsavan.app.ui.regist.widget.PortraitTipsDialog
import com.dalsavan.app.ui.work.GroupMessageActivity
import com.dalsavan.social.R

// Shared click listener; the id selects which target and action the click belongs to.
// Only the ids the app creates are kept: 0 (MoreUserDataDialog), 2 (BirthdayDialog), 3
// (PortraitTipsDialog), 4 (the web pay screen's close button) and the two finishing ids 1, 11, 13.
// The merged branches for views that set their own listeners (notice, placeholder, video-room
// tips, quick-reply, update dialogs), library internals (MaterialDatePicker, EmojiImageView) and
// the beauty SDK adapters were never created with this class and are left out.
class DispatchClickListener(private val target: Any, val id: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Each id works only with its matching target type; a mismatched pair throws
        // ClassCastException at the cast.
        when (id) {
            0 -> {
                (target as MoreUserDataDialog).dismiss()
            }
            1 -> {
                (target as PhoneAreaCodeDialog).dismissDialog()
            }
            2 -> {
                (target as BirthdayDialog).dismiss()
            }
            3 -> {
                val dialog = target as PortraitTipsDialog
                // The confirm callback runs the host's permission check and recording.
                dialog.callback?.onConfirm()
                // Dismissal happens on every path, after the permission step.
                dialog.dismissDialog()
            }
            4 -> {
                (target as Activity).finish()
            }
            11 -> {
                (target as GroupMessageActivity).finish()
            }
            13 -> {
                (target as Activity).finish()
            }
        }
    }

}
