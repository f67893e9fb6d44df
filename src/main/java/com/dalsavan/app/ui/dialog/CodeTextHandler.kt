/*
 * Hides the loading indicator and fills BindPhoneDialog2's code input with the received string.
 */
package com.dalsavan.app.ui.dialog

class CodeTextHandler(private val dialog: BindPhoneDialog2) :
    (String) -> Unit {

    override fun invoke(response: String) {
        dialog.dismissLoadingDialog()
        dialog.binding.codeInput.setText(response)
    }

}
