/*
 * Handles the two buttons of the private image dialog. One dismisses the dialog. The other reads
 * the typed price, checks it against the dialog's min and max, logs an analytics event and passes
 * the pending count and price to the dialog's click listener.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View
import com.dalsavan.app.ui.view.ForceFocusEditText
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import com.evlato.event.Analytics

// action: 0 closes the dialog, any other value validates the price and sends the photo
class PrivateImageClickListener(val dialog: PrivateImageDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.run {
            when (action) {
                0 -> {
                    dismissDialog()
                }

                else -> {
                    try {
                        // toIntOrNull gives null for empty, non-numeric or too large text, which
                        // leads to the toast below.
                        val value = (binding.fourthView as ForceFocusEditText).text.toString().toIntOrNull()
                        // Both bounds are inclusive: with min 10 and max 100, 100 is sent and 101
                        // shows the toast. A null bound throws here and is caught below.
                        if (value != null && value <= max!! && value >= min!!) {
                            Analytics.trackEventWithParams(
                                "click_send_private_photo",
                                linkedMapOf("image_source" to (if (type.isNullOrEmpty()) "phone_album" else type ?: "unknown"))
                            )
                            // The dialog stays open, and nothing is called if no listener is set.
                            clickListener?.onButtonClick(pendingCount, value)
                        } else {
                            ToastUtil.show(getString(R.string.please_enter_the_correct_price_range, min, max))
                        }
                    } catch (e: Exception) {
                        ToastUtil.show(getString(R.string.please_enter_the_correct_price_range, min, max))
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
