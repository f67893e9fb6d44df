/*
 * Receives a translation result and shows it in the share-success dialog's content text, ignoring
 * empty results or a detached dialog.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.common.TranslateUtils

class TranslationApplier internal constructor(private val dialog: ShareSuccessTipDialog) : TranslateUtils.TranslateResult {
    override fun onResult(result: String) {
        if (!result.isNullOrEmpty() && !dialog.isDetached) {
            dialog.binding.contentTv.text = result
        }
    }
}
