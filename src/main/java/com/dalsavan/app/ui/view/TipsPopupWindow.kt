/*
 * Shows msg, parsed as HTML, in a popup under an anchor view. The PopupWindow is built on the
 * first show and reused after that. It wraps its content, takes focus and closes on outside
 * touches, and dismiss acts only once show has built it.
 */
package com.dalsavan.app.ui.view

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.dalsavan.common.UIUtils
import com.dalsavan.social.R

class TipsPopupWindow(
    val context: Context,
    private val msg: String,
) {

    private fun createPopupWindow(context: Context): PopupWindow {
        val contentView: View =
            View.inflate(context, R.layout.popup_tips_window, null)
        val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        return popupWindow
    }

    private var popupWindow: PopupWindow? = null

    fun show(anchorView: View) {
        if (popupWindow == null) {
            popupWindow = createPopupWindow(context)
        }
        val popupWindow = this.popupWindow
        val contentView = popupWindow?.contentView
        contentView?.findViewById<TextView?>(R.id.tv_tips)?.also {
            // The text is parsed again from msg on every show; flag 0 is the legacy HTML mode.
            it.text = Html.fromHtml(msg, 0)
        }
        // The x offset moves the popup 18 dp left of the anchor's left edge, and a y of 0 places
        // it directly below the anchor.
        this.popupWindow?.showAsDropDown(anchorView, -UIUtils.dpToPx(context, 18), 0)
    }

    /** Closes the popup if it is showing; a popup never shown stays unbuilt. */
    fun dismiss() {
        popupWindow?.dismiss()
    }
}
