package com.dalsavan.app.ui.mine

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dalsavan.common.TranslateUtils
import com.dalsavan.social.R

/**
 * Shows the translated text and switches the icon to the selected state. Reloading tips resets
 * both. An empty result clears the text.
 */
class VoiceTranslateListener(private val activity: VoiceActivity) :
    TranslateUtils.TranslateResult {

    override fun onResult(translated: String) {
        (activity.binding?.quinaryView as AppCompatTextView?)?.text = translated
        (activity.binding?.tertiaryView as AppCompatImageView?)?.setImageResource(R.drawable.ic_translate_sel)
    }
}
