/*
 * Watches the create dialog's title field and shows a toast when the title length hits the
 * configured limit.
 */
package com.dalsavan.app.ui.program

import android.text.Editable
import android.text.TextWatcher
import com.dalsavan.app.entity.ProgramGuidesConfig
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class TitleLengthWatcher(
    private val config: ProgramGuidesConfig?,
    private val dialog: ProgramCreateDialog
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Warns once the title reaches the configured length limit
    override fun afterTextChanged(s: Editable?) {
        // Uses exact equality: with title_length 30, the toast shows when the length becomes 30
        // but not at 31, and with no config it never fires for non-null text.
        if (s?.length == config?.title_length) {
            ToastUtil.show(dialog.getString(R.string.str_excess_number))
        }
    }
}
