/*
 * Keeps the share upload button in step with the text field after each edit. Non-blank text
 * enables the button. Blank text disables it only when the presenter has no smallResUrl, so an
 * uploaded image keeps the button enabled.
 */
package com.dalsavan.app.ui.mine

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

class ShareUploadTextWatcher(private val activity: ShareUploadActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val smallResUrl: String? = activity.mPresenter?.smallResUrl
        val length = s.toString().trim().length
        Log.d("TAG", "addTextChangedListener: url:${smallResUrl} length:${length}")
        // Example: "  " trims to length 0; with smallResUrl set, neither branch changes the
        // button.
        if (length > 0) {
            activity.enableUploadButton()
        } else if (smallResUrl.isNullOrEmpty()) {
            activity.disableUploadButton()
        }
    }
}
