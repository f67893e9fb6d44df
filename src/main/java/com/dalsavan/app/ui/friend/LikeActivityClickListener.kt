/*
 * Handles the like screen's buttons by mode: 0 closes the activity, and any other mode opens the
 * interaction filter popup below the clicked view and sends its selection to
 * InteractFilterChangeListener.
 */
package com.dalsavan.app.ui.friend

import android.view.Gravity
import android.view.View
import androidx.core.widget.PopupWindowCompat
import com.dalsavan.app.ui.dialog.InteractFilterPopup
import com.dalsavan.common.UIUtils

class LikeActivityClickListener(
    private val activity: LikeActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.finish()
            }

            else -> {
                val popup = InteractFilterPopup(activity)
                // The popup is raised by 20 dp, converted to pixels for the popup's context, so it
                // overlaps the bottom of the anchor view; v must be non-null here or the call
                // throws.
                PopupWindowCompat.showAsDropDown(
                    popup,
                    v!!,
                    0,
                    -UIUtils.dpToPx(popup.context, 20),
                    Gravity.NO_GRAVITY
                )
                // The listener is attached only after the popup is shown.
                popup.listener =
                    InteractFilterChangeListener(
                        activity
                    )
            }
        }
    }

}
