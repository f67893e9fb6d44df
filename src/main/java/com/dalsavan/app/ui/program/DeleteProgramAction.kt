/*
 * Removes one row from the program dialog's list, shows the empty-state view once no rows remain,
 * then toasts success.
 */
package com.dalsavan.app.ui.program

import com.dalsavan.common.BaseApp
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class DeleteProgramAction(
    private val dialog: ProgramDialog, private val position: Int
) : () -> Unit {
    override fun invoke() {
        dialog.getAdapter().apply {
            ProgramEmptyUpdater(dialog).apply {
                remove(position)
                // Here invoke() resolves to the updater, not to this action.
                if (items.size == 0) invoke()
            }
        }
        ToastUtil.show(BaseApp.appContext.getString(R.string.str_deleted_successfully))
    }
}
