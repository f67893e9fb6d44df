/*
 * Handles the two buttons of BecomeAnchorDialog: type 0 only dismisses it, and any other type
 * opens FaceVerificationActivity from the clicked view's context, dismisses the dialog and records
 * the click_host_apply analytics event.
 */
package com.dalsavan.app.ui.dialog

import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.mine.FaceVerificationActivity
import com.evlato.event.Analytics

class BecomeAnchorClickListener(val dialog: BecomeAnchorDialog, val type: Int) :  View.OnClickListener{
    override fun onClick(v: View) {
        when(type){
            0->{
                dialog.dismissDialog()
            }
            else->{
                v.context.let {
                    val intent = Intent(it,FaceVerificationActivity::class.java)
                    it?.startActivity(intent)
                    dialog.dismissDialog()
                    Analytics.trackEvent("click_host_apply")
                }
            }
        }
    }
}
