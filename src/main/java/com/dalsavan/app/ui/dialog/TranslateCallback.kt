/*
 * Writes a translation into RewardRankRuleDialog through setRuleText, ignoring null or empty
 * results and results that arrive after the dialog is detached.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.common.TranslateUtils

class TranslateCallback(val dialog: RewardRankRuleDialog) : TranslateUtils.TranslateResult {
    override fun onResult(result: String) {
        if (!result.isNullOrEmpty() && !dialog.isDetached) {
            val isBySyncban = dialog.ruleText.isNullOrEmpty()
            dialog.setRuleText(result, isBySyncban)
        }
    }
}
