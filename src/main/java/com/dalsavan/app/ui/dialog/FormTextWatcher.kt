/*
 * Keeps the bind-phone dialog's submit button and send-code label in step with its inputs. After
 * any edit, it re-reads both fields from the dialog binding. It enables the submit button only
 * when both fields are filled, and recolors the send-code text while that text is enabled.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher

/**
 * 表单变化监听
 */
class FormTextWatcher(private val dialog: BindPhoneDialog2) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 不需要实现
    }
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 不需要实现
    }
    
    override fun afterTextChanged(s: Editable?) {
        // Both fields are read every time, not only the edited one, so one watcher instance can be
        // attached to both inputs.
        val phone = dialog.binding.phoneInput.text.toString()
        val code = dialog.binding.codeInput.text.toString()
        
        // 检查表单是否有效
        if (phone.isNotEmpty() && code.isNotEmpty()) {
            dialog.binding.submitButton.alpha = 1.0f
            dialog.binding.submitButton.isEnabled = true
        } else {
            // Any empty field dims the button to 0.3 alpha and disables it. For example, a phone
            // number with an empty code still leaves it dimmed.
            dialog.binding.submitButton.alpha = 0.3f
            dialog.binding.submitButton.isEnabled = false
        }
        
        // 更新验证码按钮文字颜色
        if (dialog.binding.sendCodeText.isEnabled) {
            if (phone.isNotEmpty()) {
                val textColor = Color.parseColor("#128CF0")
                dialog.binding.sendCodeText.setTextColor(textColor)
            } else {
                val defaultColor = Color.parseColor("#999999")
                dialog.binding.sendCodeText.setTextColor(defaultColor)
            }
        }
    }
}
