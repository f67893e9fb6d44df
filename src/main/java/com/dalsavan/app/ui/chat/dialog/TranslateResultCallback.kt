/*
 * Applies a finished translation to the translate dialog: it hides the keyboard, reveals
 * bottomRightSize and puts the result in bottomLeftCorner.
 */
package com.dalsavan.app.ui.chat.dialog

import app.ui.binding.AnchorStatsBinding
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.TranslateUtils
import com.dalsavan.common.visible

class TranslateResultCallback(private val dialog: TranslateDialog, private val binding: AnchorStatsBinding) :
    TranslateUtils.TranslateResult {
    /**
     * The keyboard is hidden only while the dialog still has a context; the result text is set
     * either way.
     */
    override fun onResult(result: String) {
        dialog.context?.let {
            KeyBoardUtil.hideKeyboard(binding.topEdge, it)
        }
        binding.bottomRightSize.visible()
        binding.bottomLeftCorner.text = result
    }

}
