package com.dalsavan.app.ui.view.quickreply

import android.view.View

/**
 * A tap on one of the quick-reply dialog's group tabs selects that group.
 */
object QuickReplyTabClick {
    fun onTabClick(dialog: QuickReplyDialog, position: Int, view: View?) {
        dialog.changeTab(position)
    }
}
