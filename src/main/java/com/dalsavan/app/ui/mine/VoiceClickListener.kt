/*
 * Handles clicks on the voice screen by action code: it closes the screen, requests voice tips
 * through the presenter's user model, or translates the shown text into the target language.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dalsavan.app.presenter.VoiceTipsCallback
import com.dalsavan.common.TranslateUtils
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.social.R

internal class VoiceClickListener(private val activity: VoiceActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(p0: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // The request's result goes to VoiceTipsCallback. The tip text and translate icon
                // are reset right away, before the request completes.
                activity.presenter?.also { presenter ->
                    val model = presenter.userModel.value
                    val request = VoiceTipsCallback(presenter)
                    model.also { m -> BaseModel.request(m.userService()?.voiceTips, m.scope, request) }
                }
                (activity.binding?.translateIcon as AppCompatImageView?)?.setImageResource(R.drawable.ic_translate_def)
                (activity.binding?.tipText as AppCompatTextView?)?.text = ""
            }
            else -> {
                // The current translateText is sent to targetLanguage;
                // VoiceTranslateResultListener later fills tipText and marks the icon as selected.
                val text = (activity.binding?.translateText as AppCompatTextView?)?.text?.toString()
                val language = activity.targetLanguage.value
                val result = VoiceTranslateResultListener(activity)
                TranslateUtils.translate(text, language, result)
            }
        }
    }
}
