/*
 * Turns a click into a fixed outcome chosen per instance: either a selection code passed to the
 * dialog's optional listener, or dismissal.
 */
package com.dalsavan.app.ui.regist.widget

import android.view.View

class ImgSampleDialogClickListener(val dialog: ImgSampleDialog, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // action 0 and 1 report a choice to the listener, any other value closes the dialog
        when (action) {
            0 -> {
                dialog.listener?.onSelect(2)
            }
            1 -> {
                // When sampleType is 2, action 1 reports 3 instead of 1; if no listener is set,
                // nothing happens.
                if (dialog.type == 2) {
                    dialog.listener?.onSelect(3)
                } else {
                    dialog.listener?.onSelect(1)
                }
            }
            else -> {
                dialog.dismissDialog()
            }
        }
    }
}
