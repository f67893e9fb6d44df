/*
 * Handles the four options of the user more-functions dialog by action code. Code 0 opens
 * RemarkNameDialog, 1 just closes, and 2 opens ReportDialog. Any other code toggles the peer's
 * block state through the presenter's user service. Every branch ends by dismissing the dialog,
 * even when holder or presenter is null and nothing else happens.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View
import com.dalsavan.app.entity.BlackToggleReq
import com.dalsavan.app.presenter.UserDataBlackToggleObserver
import com.dalsavan.app.presenter.UserDataPresenter
import com.dalsavan.app.ui.mine.UserDataRemarkListener
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.social.R

class UserMoreFuncClickListener(private val dialog: UserMoreFuncDialog, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.holder?.run {
                    RemarkNameDialog().apply {
                        // this@run picks the holder's activity, because inside apply a plain this
                        // is the new RemarkNameDialog.
                        callback = UserDataRemarkListener(this@run.activity)
                    }.showDialog(activity, null)
                }
                dialog.dismissDialog()
            }

            1 -> {
                dialog.dismissDialog()
            }

            2 -> {
                ReportDialog().showDialog(dialog.context, null)
                dialog.dismissDialog()
            }

            else -> {
                //拉黑
                if (null == dialog.userInfo) {
                    // Without userInfo the current block state is unknown, so only a failure toast
                    // is shown.
                    ToastUtil.showToast(R.string.pull_black_fail)
                } else {

                    // Sends code 2 when the user is already blocked, which is the case labelled
                    // remove_from_blacklist, and 1 otherwise. The observer gets the same code as
                    // the request.
                    if (dialog.userInfo!!.isBlack) {
                        dialog.holder?.apply {
                            // A null presenter skips the request, and nothing is reported.
                            val presenter = activity.presenter as UserDataPresenter?
                            if (presenter != null) {
                                val peerId = activity.peerId
                                val model = presenter.userModel
                                val observer = UserDataBlackToggleObserver(presenter, 2)
                                val req = BlackToggleReq(peerId, 2)
                                val service = model.userService
                                BaseModel.request(service?.blackToggle(req), model.lifecycleOwner, observer)
                            }
                        }
                    } else {
                        dialog.holder?.apply {
                            val presenter = activity.presenter as UserDataPresenter?
                            if (presenter != null) {
                                val peerId = activity.peerId
                                val model = presenter.userModel
                                val observer = UserDataBlackToggleObserver(presenter, 1)
                                val req = BlackToggleReq(peerId, 1)
                                val service = model.userService
                                BaseModel.request(service?.blackToggle(req), model.lifecycleOwner, observer)
                            }
                        }
                    }

                }
                dialog.dismissDialog()
            }
        }
    }
}
