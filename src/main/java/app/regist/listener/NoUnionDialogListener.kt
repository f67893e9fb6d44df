/*
 * Listens to the no-union dialog: confirming asks the presenter, when present, to update the basic
 * profile without navigating anywhere; cancelling dismisses the loading dialog.
 */
package app.regist.listener

import com.dalsavan.app.ui.mine.dialog.NoUnionDialog
import com.dalsavan.app.presenter.RegistPresenter
import com.dalsavan.app.ui.regist.FirstFillProfileActivity

class NoUnionDialogListener(
    private val activity: FirstFillProfileActivity
) : NoUnionDialog.OnDialgoLinstener {


    override fun onConfirm() {
        (activity.presenter as RegistPresenter?)?.updateBasicProfile()
    }

    override fun cancel() {
        activity.dismissLoadingDialog()
    }

}
