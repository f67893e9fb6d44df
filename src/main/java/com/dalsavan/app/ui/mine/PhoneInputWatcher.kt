/*
 * Enables the submit button of PhoneBindingActivity only while both the phone and code fields hold
 * text, and dims and disables it otherwise.
 */
package com.dalsavan.app.ui.mine

import android.text.Editable
import android.text.TextWatcher

class PhoneInputWatcher(private val activity: PhoneBindingActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.binding.apply {
            val strPhone: String = phoneInput.text.toString()
            val strCode: String = codeInput.text.toString()
            // Reads both fields rather than s, so one instance gives the same answer whichever
            // field changed; a single space counts as text.
            if (strPhone.isNotEmpty() && strCode.isNotEmpty()) {
                submitButton.alpha = 1f
                submitButton.isEnabled = true
            } else {
                submitButton.alpha = 0.3f
                submitButton.isEnabled = false
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
