/*
 * Handles the private video dialog's buttons. One plays the chosen video and one dismisses the
 * dialog. Any other action reads the typed price, checks it against the dialog's inclusive min and
 * max, logs an analytics event and passes the pending count and price to the dialog's click
 * listener.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View
import com.dalsavan.app.ui.video.VideoPlayerActivity
import com.dalsavan.app.ui.view.ForceFocusEditText
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import com.evlato.event.Analytics

// action: 0 plays the video, 1 closes the dialog, any other value validates the price and sends the video
class PrivateVideoClickListener(val dialog: PrivateVideoDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.run {
            when (action) {
                0 -> {
                    // Plays the file at the dialog's videoPath and leaves the dialog open.
                    VideoPlayerActivity.start(context, videoPath)
                }

                1 -> {
                    dismissDialog()
                }

                else -> {
                    try {
                        // Empty, non-numeric or too large text gives null and leads to the toast
                        // below.
                        val value = (binding.fourthView as ForceFocusEditText).text.toString().toIntOrNull()
                        // With min 5 and max 50, an input of 5 or 50 is sent and 51 shows the
                        // toast. A null bound throws here and is caught below.
                        if (value != null && value <= max!! && value >= min!!) {
                            Analytics.trackEventWithParams(
                                "click_send_private_video",
                                linkedMapOf("image_source" to (if (type.isNullOrEmpty()) "phone_album" else type ?: "unknown"))
                            )
                            // Nothing is called if no listener is set, and the dialog stays open.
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
