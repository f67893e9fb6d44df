/*
 * Watches the phone and code inputs of PhoneBindingActivity and, after each edit, recomputes
 * button states from the full current text of both fields, so one watcher can serve both inputs.
 */
package com.dalsavan.app.ui.mine

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher

class PhoneBindingTextWatcher(
    private val activity: PhoneBindingActivity
) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * With phone "123" and an empty code, submit is dimmed to 0.3 and disabled while the send-code
     * button takes the second colour.
     */
    override fun afterTextChanged(s: Editable?) {
        with(activity) {
            binding.let { binding ->
                val phone = binding.phoneEdit.text.toString()
                val code = binding.codeEdit.text.toString()
                if (phone.isNotEmpty() && code.isNotEmpty()) {
                    binding.submitButton.alpha = 1f
                    binding.submitButton.isEnabled = true
                } else {
                    binding.submitButton.alpha = .3f
                    binding.submitButton.isEnabled = false
                }
                // A disabled send-code button keeps whatever colour it already has; only an
                // enabled one is recoloured by the phone field.
                if (binding.sendCodeButton.isEnabled) {
                    if (phone.isEmpty()) {
                        val color = Color.parseColor("#999999")
                        binding.sendCodeButton.setTextColor(color)
                    } else {
                        val color = Color.parseColor("#128CF0")
                        binding.sendCodeButton.setTextColor(color)
                    }
                }
            }
        }
    }

}
