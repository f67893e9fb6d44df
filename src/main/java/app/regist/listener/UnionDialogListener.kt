/*
 * Listens to the union confirm dialog: confirming ignores the passed data, updates the basic
 * profile through the presenter if there is one, and then opens MainActivity; cancelling dismisses
 * the loading dialog.
 */
package app.regist.listener

import android.content.Intent
import com.dalsavan.app.MainActivity
import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.ui.mine.dialog.UnionConfirmDialog
import com.dalsavan.app.presenter.RegistPresenter
import com.dalsavan.app.ui.regist.FirstFillProfileActivity

class UnionDialogListener(
    private val activity: FirstFillProfileActivity
) : UnionConfirmDialog.OnDialgoLinstener {

    override fun onConfirm(data: UnionData?) {
        (activity.presenter as RegistPresenter?)?.updateBasicProfile()
        val intent = Intent(activity, MainActivity::class.java)
        activity.startActivity(intent)
    }

    override fun cancel() {
        activity.dismissLoadingDialog()
    }
}
