/*
 * Shows a message string in the dialog's message view after hiding the loading indicator.
 */
package com.dalsavan.app.ui.dialog

import android.widget.TextView

internal class MessageTextCallback(private val dialog: BindPhoneDialog) : (String) -> Unit {

      override fun invoke(it: String) {
        dialog.dismissLoading()
        (dialog.binding.tertiaryText as TextView).text = it
    }
}
