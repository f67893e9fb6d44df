/*
 * Fills the profile-completion dialog's title, description and confirm button from a CompleteInfo
 * response. Only a response with code 0 changes the views, and a failure leaves them as they are.
 */
package com.dalsavan.app.ui.dialog

import android.widget.TextView
import com.dalsavan.app.entity.CompleteInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.http.BaseResponse

class CompleteProfileDataObserver(private val dialog: CompleteProfileDialog) : BaseObserver<CompleteInfo>() {
    public override fun onReqSuccess(response: BaseResponse<CompleteInfo>) {
        
        // A null data object sets all three texts to null.
        if(response.code == 0) {
            val data = response.data
            (dialog.binding.titleText as TextView).text = data?.title
            (dialog.binding.descText as TextView).text = data?.desc
            (dialog.binding.confirmButton as AnimationButton).setText(data?.btnText)
        }

    }

    public override fun onReqFailure(code: Int, failed: String?) {
        
    }
}
