/*
 * Shows the broadcast square list in the private video dialog's broadcast view when the request
 * succeeds. Clicking an item opens the square screen through VideoBroadcastSquareAction.
 */
package com.dalsavan.app.ui.chat.dialog

import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R

class VideoBroadcastObserver(private val dialog: ChatAnchorPrivateVideoDialog) :
    BaseObserver<BroadcastEntity>() {

    override fun onReqSuccess(response: BaseResponse<BroadcastEntity>) {
        // A response with no data, list or square returns here and leaves the view unchanged.
        val square = response.data?.list?.square ?: return
        dialog.binding.broadcastView.showBroadcast(
            R.color.color_6,
            square,
            VideoBroadcastSquareAction(dialog)
        )
    }

    /**
     * A failed request changes nothing in the dialog.
     */
    override fun onReqFailure(code: Int, message: String?) {
    }
}
