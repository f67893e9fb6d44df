/*
 * Handles taps for several adapters, chosen by mode: mode 1 moves the selection in a
 * BeautyFaceAdapter, mode 0 opens a QuickReplyActionDialog for a QuickReplyAdapter2 row, and any other
 * mode moves the selection in a BeautyFilterAdapter. The adapter passed in must match the mode, or
 * the cast throws ClassCastException.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.ui.chat.dialog.QuickReplyActionDialog

// mode 0：快捷回复选项弹窗；1：美颜选中切换；其他：滤镜选中切换
class ItemClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val mode:Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode){
            1 -> {
                val adapter = adapter as BeautyFaceAdapter
                val oldPos = adapter.selectedPosition
                // Re-tapping the selected row does nothing; otherwise both the old and new rows
                // are redrawn, so moving from 2 to 5 notifies positions 2 and 5.
                if (oldPos != position) {
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(oldPos)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
            }
            0 -> {
                val adapter = adapter as QuickReplyAdapter2
                val dialog = QuickReplyActionDialog()
                val enterCallback = EnterCallbackInvoker(adapter, position)
                // Both callbacks keep the adapter and this position, so the dialog's edit and
                // enter actions apply to the tapped row.
                val editCallback = EditCallbackInvoker(adapter, position)
                dialog.onPrimaryAction = editCallback
                dialog.onSecondaryAction = enterCallback

                dialog.showDialog(adapter.context, null)
            }

            else -> {
                val adapter = adapter as BeautyFilterAdapter
                val oldPos = adapter.selectedPosition
                if (oldPos != position) {
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(oldPos)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
            }
        }
    }
}
