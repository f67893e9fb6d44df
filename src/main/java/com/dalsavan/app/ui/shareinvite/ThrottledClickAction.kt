/*
 * The throttled click on the header's action next to the invite code: copies the code shown in the
 * header to the clipboard and confirms with a toast, the same steps as copying the link. An empty
 * code copies nothing.
 */
package com.dalsavan.app.ui.shareinvite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class ThrottledClickAction(val activity: InvitedActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        val code = activity.headerBinding?.tvCode?.text?.toString() ?: ""
        if (code.isNotEmpty()) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("", code))
            ToastUtil.showText(activity.getString(R.string.str_copied))
        }
    }
}
