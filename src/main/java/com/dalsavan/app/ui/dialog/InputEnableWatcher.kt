/*
 * Text watcher that enables firstButton at full alpha only when both firstImage and secondImage
 * contain text, and otherwise disables and dims it to 0.3.
 */
package com.dalsavan.app.ui.dialog

import android.text.Editable
import android.text.TextWatcher

//按钮输入启用状态监听
class InputEnableWatcher(private val owner: BindPhoneDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Both fields are read on every change, so one instance can watch either field; whitespace
        // counts as input.
        val hasInput = owner.binding.firstImage.text.toString().isNotEmpty() &&
                owner.binding.secondImage.text.toString().isNotEmpty()

        if (hasInput) {
            owner.binding.firstButton.alpha = 1f
            owner.binding.firstButton.isEnabled = true
        } else {
            owner.binding.firstButton.alpha = 0.3f
            owner.binding.firstButton.isEnabled = false
        }
    }
}
