/*
 * Text watcher that turns firstButton on when both fields have text and dims and disables it
 * otherwise, then recolors the code button, avatarView, according to whether the account field is
 * empty.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher

//输入变化时更新确认按钮与获取验证码按钮状态
class LoginInputWatcher(private val owner: BindPhoneDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val accountText = owner.binding.firstImage.text.toString()
        val passwordText = owner.binding.secondImage.text.toString()
        // Only the empty string counts as missing; spaces alone still enable the button.
        val filled = accountText.isNotEmpty() && passwordText.isNotEmpty()

        if (filled) {
            owner.binding.firstButton.alpha = 1f
            owner.binding.firstButton.isEnabled = true
        } else {
            owner.binding.firstButton.alpha = 0.3f
            owner.binding.firstButton.isEnabled = false
        }

        // Skipping the recolor while avatarView is disabled keeps the #999999 color that
        // CodeCountdownHandler sets for the countdown from being overwritten by typing.
        if (owner.binding.avatarView.isEnabled) {
            if (accountText.isEmpty()) {
                owner.binding.avatarView.setTextColor(Color.parseColor("#999999"))
            } else {
                owner.binding.avatarView.setTextColor(Color.parseColor("#128CF0"))
            }
        }
    }
}
