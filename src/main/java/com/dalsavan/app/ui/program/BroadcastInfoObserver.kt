/*
 * Handles the reply to a broadcast request made for a ProgramDialog. When the reply carries a
 * non-empty square list, the list is shown in the dialog's broadcast view, and tapping any entry
 * opens SquareActivity; failures leave the view untouched.
 */
package com.dalsavan.app.ui.program

import android.content.Intent
import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.play.SquareActivity
import com.dalsavan.app.ui.view.BroadcastView
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R

class BroadcastInfoObserver(private val programDialog: ProgramDialog) :
    BaseObserver<BroadcastEntity>() {
    override fun onReqSuccess(response: BaseResponse<BroadcastEntity>) {
        val square = response.data?.list?.square
        // A null or empty list shows nothing.
        if (!square.isNullOrEmpty()) {
            (programDialog.binding?.quaternaryView as BroadcastView?)?.showBroadcast(
                R.color.color_6,
                square
            ) { _, _ ->
                programDialog.startActivity(Intent(programDialog.context, SquareActivity::class.java))
            }
        }
    }

    override fun onReqFailure(code: Int, message: String?) {
    }
}
