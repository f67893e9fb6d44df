/*
 * Enables the bind-phone submit button only when both the phone and code inputs are non-empty, and
 * dims it otherwise. It reads both fields from the dialog binding after every edit.
 */
package com.dalsavan.app.ui.dialog

import android.text.Editable
import android.text.TextWatcher

/**
 * 按钮状态监听
 */
class ButtonStateTextWatcher(private val dialog: BindPhoneDialog2) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 不需要实现
    }
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 不需要实现
    }
    
    override fun afterTextChanged(s: Editable?) {
        // Both inputs are re-read on each change, so the watcher gives the same result whichever
        // field it is attached to.
        val phone = dialog.binding.phoneInput.text.toString()
        val code = dialog.binding.codeInput.text.toString()
        
        // 检查表单是否有效
        if (phone.isNotEmpty() && code.isNotEmpty()) {
            dialog.binding.submitButton.alpha = 1.0f
            dialog.binding.submitButton.isEnabled = true
        } else {
            dialog.binding.submitButton.alpha = 0.3f
            dialog.binding.submitButton.isEnabled = false
        }
    }
}
