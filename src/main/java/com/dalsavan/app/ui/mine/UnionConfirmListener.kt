/*
 * Returns the chosen union to the caller. On confirm, the item's id and name go into the
 * activity's own intent, the result is set to RESULT_OK and the activity finishes. A null item
 * gives null for both extras, and cancel does nothing.
 */
package com.dalsavan.app.ui.mine

import android.app.Activity
import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.ui.mine.dialog.UnionConfirmDialog

class UnionConfirmListener(
    private val activity: UnionActivity
) : UnionConfirmDialog.OnDialgoLinstener {
    override fun cancel() {
    }

    override fun onConfirm(item: UnionData?) {
        with(activity) {
            intent.putExtra("union_id", item?.id)
            intent.putExtra("union_name", item?.name)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }
}
