/*
 * Shows a gift tips popup near an anchor view, creating the popup from its layout on first use and
 * reusing the same instance on later calls.
 */
package com.dalsavan.app.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.dalsavan.social.R

class GiftTipsPopupWindow(val context: Context) {
    private var popupWindow: PopupWindow? = null

    private fun createPopupWindow(context: Context): PopupWindow {
        val view =
            View.inflate(context, R.layout.popup_gift_tips_window, null)

        val popupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        return popupWindow
    }

    fun showAbove(anchorView: View) {
        if (popupWindow == null) {
            popupWindow = createPopupWindow(context)
        }
        var view = popupWindow?.contentView

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // Offsets are in pixels from the anchor's screen position: an anchor at (100, 800) with
        // height 120 places the popup's top-left corner at (160, 730).
        val x = location[0] + 60
        val y = location[1] - anchorView.height + 50
        popupWindow?.showAtLocation(anchorView, android.view.Gravity.NO_GRAVITY, x, y)
    }
}
