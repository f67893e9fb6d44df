/*
 * Dialog callback for UnionActivity. On confirm it writes the chosen union's id and name into the
 * activity's intent, returns it with result -1 (RESULT_OK) and finishes.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.ui.mine.dialog.UnionConfirmDialog

class UnionSelectListener(private val activity: UnionActivity): UnionConfirmDialog.OnDialgoLinstener{

    override fun onConfirm(data: UnionData?) {
        activity.intent.putExtra("union_id",data?.id)
        activity.intent.putExtra("union_name",data?.name)
        activity.setResult(-1, activity.intent)
        activity.finish()
    }

    override fun cancel() {

    }

}
