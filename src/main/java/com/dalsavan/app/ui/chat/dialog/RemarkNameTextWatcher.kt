/*
 * Keeps the dialog's character counter in step with the remark name input.
 */
package com.dalsavan.app.ui.chat.dialog

import android.widget.TextView
import android.text.Editable
import android.text.TextWatcher

class RemarkNameTextWatcher(private val dialog: RemarkNameDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Counts against 15 without enforcing that limit: 7 characters show "7/15", and null text
     * shows "0/15".
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (dialog.dialogBinding.third as TextView).text = "${s?.length ?: 0}/15"
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
