/*
 * Handles the taps of IntimacyExplainDialog2. Code 0 opens a web page whose address is built from
 * a fixed host, WebStaticActivity.h5Path and owner.incomeUrl, and leaves the dialog open. Code 1
 * opens IntimacyDetailActivity with owner.peerId as "peer_id" and dismisses. Any other code only
 * dismisses.
 */
package com.dalsavan.app.ui.chat.dialog

import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.chat.IntimacyDetailActivity
import com.dalsavan.app.ui.mine.WebStaticActivity

class IncomeDialogClickListener(val owner: IntimacyExplainDialog2, val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                WebStaticActivity.launcher.launch(
                    owner.context,
                    "https://h5.service.example" + WebStaticActivity.h5Path + owner.incomeUrl,
                    "Income H5"
                )
            }

            1 -> {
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
