/*
 * Handles the two taps of IntimacyExplainDialog. Code 0 opens IntimacyDetailActivity with the
 * dialog's peerId as the "peer_id" extra, then dismisses. Any other code only dismisses the
 * dialog.
 */
package com.dalsavan.app.ui.chat.dialog

import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.chat.IntimacyDetailActivity

class DialogActionClickListener(val owner: IntimacyExplainDialog, val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val intent = Intent(v.context, IntimacyDetailActivity::class.java)
                intent.putExtra("peer_id", owner.peerId)
                owner.startActivity(intent)
                owner.dismissDialog()
            }

            else -> {
                owner.dismissDialog()
            }
        }
    }

}
