/*
 * Handles clicks in the single-button explain dialog, choosing the action from the mode fixed when
 * the listener is built.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import android.widget.TextView
import com.dalsavan.common.TranslateUtils

// Modes 0-2 dismiss the dialog, any other mode translates the content text.
class ExplainDialogClickListener(val owner: ExplainSingleButtonDialog, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                owner.dismissDialog()
            }
            1 -> {
                owner.dismissDialog()
            }
            2 -> {
                owner.dismissDialog()
            }
            else -> {
                // Reads the text tertiaryView shows now, so after one translation a second click
                // sends the already translated text.
                val tips = "${(owner.dialogBinding.tertiaryView as TextView).text}"
                val len = tips.length
                // Empty text makes no translation request.
                if (len > 0) {
                    TranslateUtils.translate(tips, owner.localeTag, object : TranslateUtils.TranslateResult {
                        override fun onResult(data: String) {
                            // The result can arrive after the dialog is gone, so an empty result,
                            // or a dialog whose isDetached is true, leaves the text unchanged.
                            if (data.isNotEmpty() && !owner.isDetached) {
                                (owner.dialogBinding.tertiaryView as TextView).text = data
                            }
                        }
                    })
                }
            }
        }
    }
}
