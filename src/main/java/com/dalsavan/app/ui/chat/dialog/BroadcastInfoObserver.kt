/*
 * Handles the broadcast request result for PrivateVideoSelectDialog: a non-null square list is
 * shown in the dialog's BroadcastView, and tapping any entry opens SquareActivity from that
 * dialog.
 */
package com.dalsavan.app.ui.chat.dialog

import com.dalsavan.app.ui.view.BroadcastView
import android.content.Intent
import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.play.SquareActivity
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R

class BroadcastInfoObserver(private val dialog: PrivateVideoSelectDialog):
    BaseObserver<BroadcastEntity>() {
    override fun onReqSuccess(response: BaseResponse<BroadcastEntity>) {
        // If data, list or square is null, nothing is shown.
        response.data?.list?.square?.let { list->
            (dialog.binding.d as BroadcastView).showBroadcast(R.color.color_6,list){_,_->
                dialog.startActivity(Intent(dialog.context, SquareActivity::class.java))
            }
        }

    }

    /**
     * Failures are ignored.
     */
    override fun onReqFailure(code: Int, msg: String?) {

    }
}
