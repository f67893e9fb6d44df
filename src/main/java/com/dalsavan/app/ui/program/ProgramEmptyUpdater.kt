/*
 * Shows the empty-state text and hides the program list in the dialog's binding; it does nothing
 * if the binding is null.
 */
package com.dalsavan.app.ui.program

import android.widget.TextView
import com.dalsavan.common.BaseApp
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.store.ConfigStore

class ProgramEmptyUpdater(
    private val dialog: ProgramDialog
) : () -> Unit {
    override fun invoke() {
        dialog.binding?.apply {
            val config = ConfigStore.instance.getProgramConfig()
            // Uses the configured program text, or the built-in empty description when no config
            // or text is set.
            val program = config?.program ?: BaseApp.appContext.getString(R.string.str_empty_desc)
            val emptyDesc = senaryView as TextView
            emptyDesc.text = program
            emptyDesc.setVisible()
            (quinaryView as SwipeRecyclerView).setGone()
        }
    }
}
