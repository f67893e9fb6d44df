/*
 * Follows the same flow as the profile dialog observer, but writes the title, description and
 * button text into the tip dialog's dialogBinding views.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.entity.CompleteInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class CompleteProfileTipDataObserver(private val dialog: CompleteProfileTipDialog) : BaseObserver<CompleteInfo>() {
    public override fun onReqSuccess(response: BaseResponse<CompleteInfo>) {
        
        if(response.code == 0) {
            val data = response.data
            // Because data is nullable, a code-0 response without a body clears all three texts.
            dialog.dialogBinding.titleText.text = data?.title
            dialog.dialogBinding.subtitleText.text = data?.desc
            dialog.dialogBinding.button.text = data?.btnText
        }

    }

    public override fun onReqFailure(code: Int, failed: String?) {
        
    }
}
