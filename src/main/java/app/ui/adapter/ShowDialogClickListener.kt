/*
 * On click, opens a QuickReplyActionDialog whose primary action edits and secondary action sends,
 * both bound to the adapter and the position captured at construction.
 */
package app.ui.adapter

import android.view.View
import com.dalsavan.app.ui.chat.dialog.QuickReplyActionDialog

class ShowDialogClickListener(
    private val adapter: QuickReplyAdapter2<*>,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = QuickReplyActionDialog()
        val edit = EditCallback(adapter, position)
        val send = SendCallback(adapter, position)
        dialog.onPrimaryAction = edit
        dialog.onSecondaryAction = send
        dialog.showDialog(adapter.context, null)
    }
}
