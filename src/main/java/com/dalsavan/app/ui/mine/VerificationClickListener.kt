/*
 * clickType 0 finishes VerificationActivity; any other value opens PhoneBindingActivity on top of
 * it without finishing it.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.view.View

class VerificationClickListener(
    val activity: VerificationActivity,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (clickType == 0) {
            activity.finish()
        } else {
            activity.startActivity(Intent(v.context, PhoneBindingActivity::class.java))
        }
    }
}
