/*
 * Handles the remark name dialog. One button dismisses it. The other reads the typed name and
 * sends it to the user service through BaseModel.subscribe, with an observer for the peer. This
 * happens only when the callback's activity has a UserDataPresenter and a positive peer id. The
 * dialog is then dismissed.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View
import android.widget.EditText
import com.dalsavan.app.presenter.UserDataAddRemarkNameObserver
import com.dalsavan.app.presenter.UserDataPresenter
import com.dalsavan.common.framework.BaseModel

// action: 0 closes the dialog, any other value saves the remark name and closes
class RemarkNameClickListener(val dialog: RemarkNameDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.run {
            when (action) {
                0 -> dismissDialog()
                else -> {
                    val text = (dialogBinding.fourth as EditText).text.toString()
                    callback?.let {
                        val presenter = it.activity.presenter as UserDataPresenter?
                        if (presenter != null) {
                            val peerId = it.activity.peerId
                            if (peerId > 0) {
                                // Blank input such as three spaces is sent as an empty string. Any
                                // other text is sent untrimmed.
                                val name = if (text.isEmpty() || text.trim().toString().isEmpty()) {
                                    ""
                                } else {
                                    text
                                }
                                val model = presenter.userModel
                                val userId = peerId.toString()
                                val observer = UserDataAddRemarkNameObserver(presenter, peerId)
                                val service = model.userService
                                BaseModel.subscribe(service?.addRemarkName(name, userId), model.lifecycleOwner, observer)
                            }
                        }
                    }
                    // Dismisses even when nothing was sent, as with a null callback or a peer id
                    // of 0.
                    dismissDialog()
                }
            }
        }
    }
}
