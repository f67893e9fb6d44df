/*
 * Updates the get-code button each time a countdown value arrives. At 59 it re-enables the button
 * with one fixed color and the plain label. Any other value disables it and shows a second color
 * with the seconds left.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Color
import android.util.Log
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeTextView

internal class CountdownTickCallback(private val dialog: BindPhoneDialog) : (Long?) -> Unit {

     override fun invoke(next: Long?) {
         Log.i("VideoMatchPres", "it:$next")
         // 59 marks the end of the count: next = 20 shows "(39s)", and next = 59 restores the
         // button.
         if (next != null && next == 59L) {
             (dialog.binding.avatarView as ShapeTextView).isEnabled = true
             val c = Color.parseColor("#128CF0")
             (dialog.binding.avatarView as ShapeTextView).setTextColor(c)
             (dialog.binding.avatarView as ShapeTextView).text = dialog.getString(R.string.str_get_code)
         } else {
             (dialog.binding.avatarView as ShapeTextView).isEnabled = false
             val c = Color.parseColor("#999999")
             (dialog.binding.avatarView as ShapeTextView).setTextColor(c)
             (dialog.binding.avatarView as ShapeTextView).text = String.format(
                 "%s %s",
                 dialog.getString(R.string.str_get_code),
                 "(" + (59L - next!!) + "s)"
             )
         }

    }
}
