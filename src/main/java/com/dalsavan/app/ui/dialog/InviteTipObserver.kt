/*
 * Fills the invite-activity dialog's image from a network response and sends a tap on it to one of
 * two screens, dismissing the dialog either way.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.app.entity.InviteActivityTipData
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.mine.InvitedMakeMoneyActivity
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.common.http.BaseResponse

class InviteTipObserver(private val dialog: InviteActivityDialog) : BaseObserver<InviteActivityTipData>() {
    override fun onReqSuccess(response: BaseResponse<InviteActivityTipData>) {
        // A response without data leaves the image and its click handler unset, and a failure does
        // the same.
        val data = response.data ?: return
        val binding = dialog.binding
        binding.ivInviteActivity.setImageURI(data.inviteTipImage)
        binding.ivInviteActivity.setOnClickListener { view -> onTipClicked(data, dialog, view) }
    }

    companion object {
        fun onTipClicked(data: InviteActivityTipData, dialog: InviteActivityDialog, view : View){
            // needCreateUnion is nullable: only true opens InvitedMakeMoneyActivity, while false
            // or null opens the link in WebStaticActivity with an empty second argument.
            if(data.needCreateUnion == true){
                InvitedMakeMoneyActivity.start(view.context, data.inviteTipImageLink)
                dialog.dismissDialog()
            }
            else{
                WebStaticActivity.start(view.context, data.inviteTipImageLink, "")
                dialog.dismissDialog()
            }
        }
    }

    override fun onReqFailure(code: Int, error: String?) {

    }
}
