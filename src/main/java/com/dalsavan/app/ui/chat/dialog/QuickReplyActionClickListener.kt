/*
 * Runs the quick reply dialog's primary or secondary callback for the given action and then
 * dismisses the dialog. Action 1 only dismisses.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View

// action: 0 primary action, 1 cancel, any other value secondary action
class QuickReplyActionClickListener(
    val dialog: QuickReplyActionDialog,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.apply {
            when (action) {
                0 -> {
                    // The callback runs before dismissing. A null callback still dismisses.
                    onPrimaryAction?.invoke()
                    dismissDialog()
                }

                1 -> {
                    dismissDialog()
                }

                else -> {
                    onSecondaryAction?.invoke()
                    dismissDialog()
                }
            }
        }
    }
}
