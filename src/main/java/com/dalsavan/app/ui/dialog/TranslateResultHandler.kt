/*
 * Writes a translated string into the tip dialog's content, skipping null or empty results and any
 * result that arrives after the dialog has detached.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.common.TranslateUtils

class TranslateResultHandler(val owner: ShareSuccessTipDialog) : TranslateUtils.TranslateResult {
    override fun onResult(result: String) {
        if (!result.isNullOrEmpty() && !owner.isDetached) {
            owner.binding.contentTv.text = result
        }
    }
}
