/*
 * Enables the send button and switches its image when the edited text is non-empty, and disables
 * it with the other image when the text is cleared.
 */
package com.dalsavan.app.ui.chat.dialog

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.AnchorStatsBinding
import com.dalsavan.social.R

/**
 * 用于更新操作view中发送按钮的状态
 */
class SendButtonTextWatcher(private val binding: AnchorStatsBinding) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable gives a null length, which is not 0, so it also enables the button.
        if (s?.length != 0) {
            binding.topRightSize.isEnabled = true
            binding.topRightSize.setImageResource(R.drawable.img_translate)
        } else {
            binding.topRightSize.isEnabled = false
            binding.topRightSize.setImageResource(R.drawable.img_translate_sel)
        }
    }
}
