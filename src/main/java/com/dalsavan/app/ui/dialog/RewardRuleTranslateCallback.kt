/*
 * Applies a translated rule text to the rule dialog, ignoring null or empty results and dialogs
 * already detached.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.common.TranslateUtils

class RewardRuleTranslateCallback(private val dialog: RewardRankRuleDialog) :
    TranslateUtils.TranslateResult {
    override fun onResult(input: String?) {
        if (input.isNullOrEmpty()) return
        if (!dialog.isDetached) {
            val content = dialog.ruleText
            // True only when the dialog already holds rule text.
            val canTranslate = !content.isNullOrEmpty()
            dialog.setRuleText(input, canTranslate)
        }
    }
}
