/*
 * On confirm, returns RESULT_OK with union_id set to 0 and no name extra, then finishes the
 * activity; cancel does nothing.
 */
package com.dalsavan.app.ui.mine

import android.app.Activity
import com.dalsavan.app.ui.mine.dialog.NoUnionDialog

class UnionNoSelectListener(
    private val activity: UnionActivity
) : NoUnionDialog.OnDialgoLinstener {
    override fun cancel() {
    }

    override fun onConfirm() {
        with(activity) {
            intent.putExtra("union_id", 0)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
