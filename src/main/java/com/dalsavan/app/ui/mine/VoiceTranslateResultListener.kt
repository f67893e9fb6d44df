/*
 * Shows a finished translation in the voice screen's tip text and switches the translate icon to
 * its selected drawable, undoing the reset made when tips are requested.
 */
package com.dalsavan.app.ui.mine

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dalsavan.common.TranslateUtils
import com.dalsavan.social.R

internal class VoiceTranslateResultListener(private val activity: VoiceActivity) :
    TranslateUtils.TranslateResult {

    override fun onResult(target: String) {
        (activity.binding?.tipText as AppCompatTextView?)?.text = target
        (activity.binding?.translateIcon as AppCompatImageView?)?.setImageResource(R.drawable.ic_translate_sel)
    }
}
